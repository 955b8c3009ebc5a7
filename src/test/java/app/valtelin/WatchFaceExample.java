/*
 * Loads an optional key/value file into the default SharedPreferences, builds a FaceHarness of the
 * requested size, applies ambient mode and an optional tap, lets the main looper run, and then
 * draws one frame into a bitmap that is saved as a PNG. The preferences are committed before the
 * harness is constructed, and the looper is idled before drawing. The frame is drawn at either a
 * fixed or the current time.
 */
package app.valtelin;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the face in its host and writes one frame as a PNG; not a test (the README runs it with
 * -Dtest=WatchFaceExample). Robolectric plays the watch. The example plays the phone's companion,
 * writing the input file's keys and values into the default SharedPreferences (numbers as
 * floats), and the system, which composites the frame. Properties: example.input (the file),
 * example.size (320 or 280), example.ambient (true or false), example.tap ("x,y"),
 * example.time ("yyyy-MM-dd HH:mm:ss", default now), example.output (the PNG).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceExample {
    @Test
    public void start() throws Exception {
        Properties input = new Properties();
        // With no example.input the Properties stay empty, so nothing is written and the face runs
        // on whatever the preferences already hold.
        if (System.getProperty("example.input") != null) {
            try (Reader reader = new FileReader(System.getProperty("example.input"))) {
                input.load(reader);
            }
        }
        SharedPreferences.Editor companion = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : input.stringPropertyNames()) {
            try {
                // Float.parseFloat trims whitespace and accepts forms such as "1e3" or "NaN", so
                // those values are stored as floats; anything that throws is kept as the raw
                // string.
                companion.putFloat(key, Float.parseFloat(input.getProperty(key)));
            } catch (NumberFormatException notANumber) {
                companion.putString(key, input.getProperty(key));
            }
        }
        // commit() writes synchronously, so every value is in place before FaceHarness is created
        // below.
        companion.commit();

        int size = Integer.parseInt(System.getProperty("example.size", "320"));
        FaceHarness watch = new FaceHarness(size);
        // Boolean.getBoolean is true only when the property equals "true" ignoring case; a missing
        // or misspelled value gives false.
        watch.engine.onAmbientModeChanged(Boolean.getBoolean("example.ambient"), 0);
        if (System.getProperty("example.tap") != null) {
            // Float.parseFloat tolerates spaces around each coordinate, but input without a comma
            // leaves point with one element and point[1] throws.
            String[] point = System.getProperty("example.tap").split(",");
            watch.tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
        }
        // Robolectric advances its clock three seconds and runs the main-looper tasks due by then,
        // so work queued by the ambient change or tap runs before the frame is drawn.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Calendar time = Calendar.getInstance();
        if (System.getProperty("example.time") != null) {
            // The pattern is parsed in the default time zone; any seconds beyond the pattern are
            // not accepted.
            time.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .parse(System.getProperty("example.time")));
        }
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        watch.face.onDraw(new Canvas(frame), time);
        try (OutputStream png = new FileOutputStream(
                System.getProperty("example.output", "target/watchface.png"))) {
            // PNG is lossless, so the quality argument has no effect; FileOutputStream fails if
            // the output's parent directory does not exist.
            frame.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
