package app.valtelin;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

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
import org.robolectric.Robolectric;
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
        if (System.getProperty("example.input") != null) {
            try (Reader reader = new FileReader(System.getProperty("example.input"))) {
                input.load(reader);
            }
        }
        SharedPreferences.Editor companion = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : input.stringPropertyNames()) {
            try {
                companion.putFloat(key, Float.parseFloat(input.getProperty(key)));
            } catch (NumberFormatException notANumber) {
                companion.putString(key, input.getProperty(key));
            }
        }
        companion.commit();

        ValtelinWatchFace face = Robolectric.setupService(ValtelinWatchFace.class);
        WallpaperService.Engine engine = face.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        int size = Integer.parseInt(System.getProperty("example.size", "320"));
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, size, size);
        engine.onVisibilityChanged(true);
        engine.onAmbientModeChanged(Boolean.getBoolean("example.ambient"), 0);
        if (System.getProperty("example.tap") != null) {
            String[] point = System.getProperty("example.tap").split(",");
            engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                    Float.parseFloat(point[0]), Float.parseFloat(point[1]), 0));
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Calendar time = Calendar.getInstance();
        if (System.getProperty("example.time") != null) {
            time.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .parse(System.getProperty("example.time")));
        }
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        face.onDraw(new Canvas(frame), time);
        try (OutputStream png = new FileOutputStream(
                System.getProperty("example.output", "target/watchface.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
