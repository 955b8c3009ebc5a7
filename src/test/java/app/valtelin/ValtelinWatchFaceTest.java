/*
 * Checks how the face starts up and reacts to changes: the chosen background at two screen sizes,
 * rebuilding when a setting changes, the frame timer in each mode, and the complication list.
 * Background checks read one bare pixel, scaled from the 320 design space.
 */
package app.valtelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValtelinWatchFaceTest {
    /**
     * According to the assertions, BG_05 shows PATTERN_04, BG_07 shows PATTERN_06, BG_01 shows
     * PATTERN_00, and the default shows PATTERN_02.
     */
    static final int PATTERN_00 = 0xFFF8C8C8, PATTERN_02 = 0xFFF6F0B0, PATTERN_04 = 0xFFB8E8F0,
            PATTERN_06 = 0xFFE0C8F0, MONO_BACKGROUND = 0xFF000000;

    @Test
    public void startsAt320And280WithTheChosenBackgroundAndMonoInAmbient() throws Exception {
        // Written before any harness is created, so the face starts with this background, and the
        // value stays for both sizes in the loop.
        FaceHarness.setting("select_background_image", "BG_05");
        for (int size : new int[] {320, 280}) {
            FaceHarness watch = new FaceHarness(size);
            // A point of bare background: (40, 240) in the 320 design space.
            int x = 40 * size / 320;
            int y = 240 * size / 320;
            assertEquals(PATTERN_04, watch.draw("2026-12-15 15:07:08").pixel(x, y));
            // Ambient mode draws the background in black.
            watch.engine.onAmbientModeChanged(true, 0);
            assertEquals(MONO_BACKGROUND, watch.draw("2026-12-15 15:07:08").pixel(x, y));
        }
    }

    @Test
    public void aSettingWrittenAfterStartRebuildsTheFace() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        assertEquals(PATTERN_02, watch.draw("2026-12-15 15:07:08").pixel(40, 240));
        // There is no restart: the very next draw already shows BG_07's pattern.
        FaceHarness.setting("select_background_image", "BG_07");
        assertEquals(PATTERN_06, watch.draw("2026-12-15 15:07:08").pixel(40, 240));
        FaceHarness.setting("select_background_image", "BG_01");
        assertEquals(PATTERN_00, watch.draw("2026-12-15 15:07:08").pixel(40, 240));
        // An unknown choice keeps the default pattern.
        FaceHarness.setting("select_background_image", "BG_99");
        assertEquals(PATTERN_02, watch.draw("2026-12-15 15:07:08").pixel(40, 240));
    }

    @Test
    public void framesAreDueEverySecondWhileVisibleAndEveryMinuteInAmbient() {
        FaceHarness watch = new FaceHarness(320);
        // Interactive frames are due 1000 ms ahead and ambient frames 60000 ms ahead; leaving
        // ambient mode returns to 1000.
        assertEquals(1000, nextFrameIn());
        watch.engine.onAmbientModeChanged(true, 0);
        assertEquals(60000, nextFrameIn());
        watch.engine.onAmbientModeChanged(false, 0);
        assertEquals(1000, nextFrameIn());
        watch.engine.onVisibilityChanged(false);
        // A hidden face leaves nothing scheduled, which the looper reports as Duration.ZERO.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void complicationsAreOneDefaultComplicationInTheSameList() {
        FaceHarness watch = new FaceHarness(320);
        List complications = watch.face.getComplications();
        assertEquals(1, complications.size());
        // assertSame requires the same list instance on every call, not a new list.
        assertSame(complications, watch.face.getComplications());
    }

    private static long nextFrameIn() {
        // The next task's uptime minus the current uptime gives the delay in milliseconds.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis();
    }
}
