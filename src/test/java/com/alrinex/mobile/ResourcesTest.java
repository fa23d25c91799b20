/*
 * Reads the app's compiled resources back under Robolectric: each R constant must name its own
 * type and entry, chosen values must match, two themes must resolve four framework attributes, the
 * shortcuts XML must yield the expected ids, icons, labels and intents, and an id beside a real
 * one must be missing.
 */
package com.alrinex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * Namespace of android: attributes, which the parser's getAttributeValue and
   * getAttributeResourceValue calls need to find them in the shortcuts XML.
   */
  private static final String A = "http://schemas.android.com/apk/res/android";
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyFieldOfRIsTheIdOfItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field f : type.getFields()) {
        int id = f.getInt(null);
        // Entry names keep dots that R fields turn into underscores, so style
        // Theme.App.SplashScreen reads back as Theme_App_SplashScreen and matches its field.
        assertEquals(type.getSimpleName() + "/" + f.getName(),
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void valuesReadBack() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("alrinex", res.getString(R.string.share_into_scheme));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
  }

  @Test
  public void themesResolveTheirAttributes() {
    assertEquals(R.style.AppTheme, RuntimeEnvironment.getApplication().getApplicationInfo().theme);
    // The splash theme expects the same first two ids, so it must inherit them; AppTheme passes
    // only two ids, leaving its splash attributes unchecked.
    int[] app = {R.drawable.rn_edit_text_material, R.color.colorPrimary};
    assertIds(R.style.AppTheme, app);
    assertIds(R.style.Theme_App_SplashScreen,
        app[0], app[1], R.color.splashscreen_background, R.drawable.splashscreen_logo);
  }

  private void assertIds(int style, int... expected) {
    // A fresh theme per call keeps one check's style from leaking into the next.
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    // Attribute order fixes which expected id each index is compared with; an unset attribute
    // gives 0 from getResourceId, failing against any real id.
    TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.editTextBackground,
        android.R.attr.colorPrimary, android.R.attr.windowSplashScreenBackground,
        android.R.attr.windowSplashScreenAnimatedIcon});
    for (int i = 0; i < expected.length; i++) {
      assertEquals(expected[i], a.getResourceId(i, 0));
    }
  }

  @Test
  public void shortcutsParseWithTheirLabelsIconsAndIntents() throws Exception {
    List<String> got = new ArrayList<>();
    XmlResourceParser x = res.getXml(R.xml.shortcuts);
    // Events arrive in document order, so each shortcut's line is followed by its intent's line,
    // as the expected list mirrors.
    for (int e; (e = x.next()) != XmlPullParser.END_DOCUMENT; ) {
      if (e == XmlPullParser.START_TAG && x.getName().equals("shortcut")) {
        // Icon and labels are read as references defaulting to 0; a missing or literal attribute
        // leaves 0, and the lookups on it throw.
        got.add(x.getAttributeValue(A, "shortcutId") + " "
            + res.getResourceEntryName(x.getAttributeResourceValue(A, "icon", 0)) + " "
            + res.getString(x.getAttributeResourceValue(A, "shortcutShortLabel", 0)) + " / "
            + res.getString(x.getAttributeResourceValue(A, "shortcutLongLabel", 0)));
      } else if (e == XmlPullParser.START_TAG && x.getName().equals("intent")) {
        got.add(x.getAttributeValue(A, "action") + " " + x.getAttributeValue(A, "data"));
      }
    }
    assertEquals(List.of(
        "quick_save ic_shortcut_bookmark Quick save / Quick save a link",
        "android.intent.action.VIEW alrinex://quick-save",
        "submit ic_shortcut_submit Submit / Submit a link",
        "android.intent.action.VIEW alrinex://submit"), got);
  }

  @Test
  public void idThatRDoesNotNameIsNotFound() {
    // Passes only if no string resource holds the id one above app_name.
    assertThrows(Resources.NotFoundException.class, () -> res.getString(R.string.app_name + 1));
  }
}
