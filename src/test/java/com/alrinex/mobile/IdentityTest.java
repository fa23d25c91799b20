/*
 * Checks under Robolectric that the manifest's application label and icon resolve through R, and
 * that the icon id actually loads as a drawable.
 */
package com.alrinex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
  @Test
  public void manifestNamesTheAppAndItsIconThroughR() {
    Context app = RuntimeEnvironment.getApplication();
    CharSequence label = app.getApplicationInfo().loadLabel(app.getPackageManager());
    assertEquals("Alrinex", app.getString(R.string.app_name));
    // The label is read from the manifest through the package manager, then compared with the
    // string resource's value.
    assertEquals(app.getString(R.string.app_name), label.toString());
    assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);
    assertNotNull(app.getDrawable(R.mipmap.ic_launcher));
  }
}
