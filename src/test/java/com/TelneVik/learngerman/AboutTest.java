/*
 * Runs two screens one after the other in a single test, so the flag written at the first start is
 * still set for the second, then opens About from the second screen's menu and checks its text.
 */
package com.TelneVik.learngerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The About dialog of the shared menu, and its one opening by itself on the very first start.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest
{
  @Test
  public void firstStartOpensAboutOnceAndMenuOpensItAgain()
  {
    Robolectric.buildActivity(Html46482.class).setup();
    AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(first.isShowing());
    first.dismiss();

    Html46483 second = Robolectric.buildActivity(Html46483.class).setup().get();
    // The flag is already set, so no new dialog opens and getLatestDialog still returns the
    // dismissed first one.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    shadowOf(second).clickMenuItem(R.id.about);

    AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
    // Managed dialogs belong to their activity, so Html46483 builds its own instance rather than
    // reusing the first.
    assertNotSame(first, about);
    assertTrue(about.isShowing());
    assertEquals("HTML Archive", shadowOf(about).getTitle());
    // The message is about_text filled with the package's versionName.
    assertEquals("HTML Archive, version 1.0", shadowOf(about).getMessage());
  }
}
