/*
 * Checks that the app runs with PushApplication as its Application and that, once started,
 * Typeface.SERIF is backed by the bundled Lohit-Oriya asset font, read through Robolectric's
 * legacy typeface shadow.
 */
package com.lanvivia.usaidapp;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushApplicationTest {

    @Test
    public void appStartsWithPushApplicationWhichPutsTheBundledFontInSerif() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PushApplication);
        assertEquals("fonts/Lohit-Oriya.ttf",
                ((ShadowLegacyTypeface) Shadow.extract(Typeface.SERIF)).getFontDescription().getFamilyName());
    }
}
