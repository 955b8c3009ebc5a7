/*
 * Checks the text and fill colour that each element records in a FaceHarness frame: the hour in
 * each time_format, the A and P marks, the date order, and colours in interactive, ambient and
 * always-coloured modes. Indexes come from FaceHarness, so they depend on the order in which the
 * face adds its elements.
 */
package app.valtelin;

import static app.valtelin.FaceHarness.A;
import static app.valtelin.FaceHarness.DATE;
import static app.valtelin.FaceHarness.DAY;
import static app.valtelin.FaceHarness.HOUR;
import static app.valtelin.FaceHarness.MINUTES;
import static app.valtelin.FaceHarness.P;
import static app.valtelin.FaceHarness.TEMPERATURE;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeAndDateTest {
    /**
     * DARK and FAINT are black at alpha 0xEF and 0x10. HIDDEN is 0, fully transparent.
     */
    private static final int DARK = 0xEF000000, FAINT = 0x10000000, WHITE = 0xFFFFFFFF, HIDDEN = 0;

    @Test
    public void hoursFollowTheTimeFormatBesideMinutesSecondsAndTheBlinkingSeparator() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        // hour, second mark, separator, date, minutes, seconds
        assertEquals(Arrays.asList("3", "8", ":", "12 15", "07", "08"),
                watch.draw("2026-12-15 15:07:08").texts.subList(HOUR, DAY));
        // One second later the mark is "9" and the separator is a space.
        assertEquals(Arrays.asList("3", "9", " ", "12 15", "07", "09"),
                watch.draw("2026-12-15 15:07:09").texts.subList(HOUR, DAY));
        // The default shows 15:07 as "3", "12H" pads it to "03", and both "24H" and unknown values
        // show "15".
        FaceHarness.setting("time_format", "12H");
        assertEquals("03", watch.draw("2026-12-15 15:07:08").texts.get(HOUR));
        FaceHarness.setting("time_format", "24H");
        assertEquals("15", watch.draw("2026-12-15 15:07:08").texts.get(HOUR));
        FaceHarness.setting("time_format", "SOMETHING_ELSE");
        assertEquals("15", watch.draw("2026-12-15 15:07:08").texts.get(HOUR));
    }

    @Test
    public void aShowsBeforeNoonAndPFromNoonInTwelveHourFormatsAndBothAreFaintIn24H() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        // Both marks are drawn every time, and colour rather than text shows which one is lit: at
        // 11:59:59 A is dark and P is faint.
        assertEquals(Arrays.asList("P", "A"), watch.draw("2026-12-15 11:59:59").texts.subList(P, HOUR));
        assertEquals(Arrays.asList(FAINT, DARK), watch.draw("2026-12-15 11:59:59").colors.subList(P, HOUR));
        // From noon P is dark and A is fully transparent rather than faint.
        assertEquals(Arrays.asList(DARK, HIDDEN), watch.draw("2026-12-15 12:00:00").colors.subList(P, HOUR));
        FaceHarness.setting("time_format", "24H");
        // In 24H both marks are faint whatever the hour.
        assertEquals(Arrays.asList(FAINT, FAINT), watch.draw("2026-12-15 09:00:00").colors.subList(P, HOUR));
        assertEquals(FAINT, (int) watch.draw("2026-12-15 15:00:00").colors.get(P));
    }

    @Test
    public void dateIsMonthDayUnlessDdmmBesideTheDayAndWeekday() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        FaceHarness.Frame frame = watch.draw("2026-11-05 10:00:00");
        // The default order is month then day, with the day zero-padded to "05" and the weekday in
        // upper case.
        assertEquals("11 05", frame.texts.get(DATE));
        assertEquals(Arrays.asList("05", "THU"), frame.texts.subList(DAY, TEMPERATURE));
        FaceHarness.setting("date_format_type01", "ddmm");
        assertEquals("05 11", watch.draw("2026-11-05 10:00:00").texts.get(DATE));
        // An unknown date format falls back to month then day.
        FaceHarness.setting("date_format_type01", "yyyy");
        assertEquals("11 05", watch.draw("2026-11-05 10:00:00").texts.get(DATE));
    }

    @Test
    public void textIsDarkInteractiveAndWhiteInAmbientUnlessAlwaysColored() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        FaceHarness.Frame interactive = watch.draw("2026-12-15 15:07:08");
        assertEquals(Arrays.asList(DARK, DARK), Arrays.asList(
                interactive.colors.get(HOUR), interactive.colors.get(TEMPERATURE)));
        // Ambient mode turns text white, and the coloured draw mode restores the interactive
        // colours.
        watch.engine.onAmbientModeChanged(true, 0);
        FaceHarness.Frame ambient = watch.draw("2026-12-15 15:07:08");
        assertEquals(Arrays.asList(WHITE, WHITE), Arrays.asList(
                ambient.colors.get(HOUR), ambient.colors.get(TEMPERATURE)));
        FaceHarness.setting("always_draw_specific_mode", "ALWAYS_DRAWING_COLORED_MODE");
        FaceHarness.Frame colored = watch.draw("2026-12-15 15:07:08");
        assertEquals(Arrays.asList(DARK, DARK), Arrays.asList(
                colored.colors.get(HOUR), colored.colors.get(TEMPERATURE)));
    }
}
