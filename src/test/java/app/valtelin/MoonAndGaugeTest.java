/*
 * Checks pixels of the moon and the day gauge at fixed points of a 320-pixel face across dates,
 * hours, ambient mode and draw-mode settings. It also checks that a tap on the gauge flips the
 * 12/24-hour setting. Colours are exact ARGB values, and "dark" means a red channel below 0x80.
 */
package app.valtelin;

import static app.valtelin.FaceHarness.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoonAndGaugeTest {
    private static final int MOON = 0xFFF0F0D8, SUN = 0xFFFFD000, SUN_MONO = 0xFFD0D0D0,
            STAR = 0xFF3060FF, STAR_MONO = 0xFF808080;
    // The moon's centre is (58, 182) with radius 30; the gauge's centre is (99, 95).
    private static final int MOON_LEFT = 48, MOON_RIGHT = 80, MOON_Y = 182, GAUGE_X = 99, GAUGE_Y = 95;

    @Test
    public void moonShowsThePhaseOfTheDate() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        // A waxing crescent, lit from the right.
        FaceHarness.Frame crescent = watch.draw("2026-12-15 15:00:00");
        // The crescent is lit on the right, so the left point stays dark.
        assertDark(crescent.pixel(MOON_LEFT, MOON_Y));
        assertEquals(MOON, crescent.pixel(MOON_RIGHT, MOON_Y));
        // A week later, nearly full.
        assertEquals(MOON, watch.draw("2026-12-22 15:00:00").pixel(MOON_LEFT, MOON_Y));
        // Waning, dark from the right.
        FaceHarness.Frame waning = watch.draw("2026-12-29 15:00:00");
        assertDark(waning.pixel(MOON_RIGHT, MOON_Y));
        assertEquals(MOON, waning.pixel(MOON_LEFT, MOON_Y));
    }

    @Test
    public void gaugeShowsSunByDayAndStarByNightMonoInAmbientAndTheMoonGreysInBlackWhite() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        // The sun shows from 06:00:00 through 17:59:59, and each edge is checked one second either
        // side.
        assertEquals(STAR, watch.draw("2026-12-22 05:59:59").pixel(GAUGE_X, GAUGE_Y));
        assertEquals(SUN, watch.draw("2026-12-22 06:00:00").pixel(GAUGE_X, GAUGE_Y));
        assertEquals(SUN, watch.draw("2026-12-22 17:59:59").pixel(GAUGE_X, GAUGE_Y));
        assertEquals(STAR, watch.draw("2026-12-22 18:00:00").pixel(GAUGE_X, GAUGE_Y));
        // Ambient mode turns both symbols grey while the moon keeps its colour.
        watch.engine.onAmbientModeChanged(true, 0);
        FaceHarness.Frame ambient = watch.draw("2026-12-22 12:00:00");
        assertEquals(SUN_MONO, ambient.pixel(GAUGE_X, GAUGE_Y));
        assertEquals(MOON, ambient.pixel(MOON_LEFT, MOON_Y));
        assertEquals(STAR_MONO, watch.draw("2026-12-22 23:00:00").pixel(GAUGE_X, GAUGE_Y));
        // Setting the black-and-white mode to DEFAULT_MODE turns the moon grey: red equals blue,
        // and red is brighter than half.
        FaceHarness.setting("always_draw_black_white_mode", "DEFAULT_MODE");
        int grey = watch.draw("2026-12-22 12:00:00").pixel(MOON_LEFT, MOON_Y);
        assertTrue(Color.red(grey) == Color.blue(grey) && Color.red(grey) > 0x80);
        // The coloured draw mode brings the full-colour star back in ambient mode.
        FaceHarness.setting("always_draw_specific_mode", "ALWAYS_DRAWING_COLORED_MODE");
        assertEquals(STAR, watch.draw("2026-12-22 23:00:00").pixel(GAUGE_X, GAUGE_Y));
    }

    @Test
    public void aTapOnTheGaugeSwitchesTwelveAnd24HoursAndATapBesideItDoesNothing() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        // A tap at 165, 66 pixels right of the gauge centre, changes nothing, and the default
        // still shows 15:07 as "3".
        watch.tap(165, GAUGE_Y);
        assertEquals("3", watch.draw("2026-12-15 15:07:08").texts.get(HOUR));
        watch.tap(GAUGE_X, GAUGE_Y);
        // The tap writes the same setting the companion uses, as a string.
        assertEquals("24H", FaceHarness.preferences()
                .getString("android_wear_wface_extra_prop_time_format_value", null));
        assertEquals("15", watch.draw("2026-12-15 15:07:08").texts.get(HOUR));
        watch.tap(GAUGE_X, GAUGE_Y);
        assertEquals("3", watch.draw("2026-12-15 15:07:08").texts.get(HOUR));
    }

    private static void assertDark(int pixel) {
        // The pixel in hex is the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 0x80);
    }
}
