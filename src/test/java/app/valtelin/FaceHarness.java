/*
 * Drives ValtelinWatchFace under Robolectric as a watch host would. The constructor creates the
 * engine and shows a square surface, and settings and weather values are written straight into the
 * default SharedPreferences. draw parses a time string in the device's default zone and asks the
 * face to draw it. Each Frame records, for each element, the text it filled and the fill colour,
 * split at canvas restore, so tests can index them with the constants here.
 */
package app.valtelin;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the face as its host does, plays the companion, and draws frames that record their text. */
class FaceHarness {
    /** Indexes of the face's text elements in Frame.texts, in the order the face adds them. */
    static final int P = 0, A = 1, HOUR = 2, SECOND_MARK = 3, SEPARATOR = 4, DATE = 5, MINUTES = 6,
            SECONDS = 7, DAY = 8, WEEKDAY = 9, TEMPERATURE = 10, WIND_SPEED = 11, WIND_DIRECTION = 12,
            WIND_UNIT = 13, PRESSURE = 14, PRESSURE_UNIT = 15, HUMIDITY = 16, FORECAST = 17;
    /**
     * The engine comes from the service that Robolectric sets up.
     */
    final ValtelinWatchFace face = Robolectric.setupService(ValtelinWatchFace.class);
    final WallpaperService.Engine engine = this.face.onCreateEngine();
    private final int size;

    /**
     * The constructor calls onCreate, then gives the engine a size x size surface, then makes it
     * visible, as a host does before the first frame.
     */
    FaceHarness(int size) {
        this.size = size;
        this.engine.onCreate(this.engine.getSurfaceHolder());
        this.engine.onSurfaceChanged(this.engine.getSurfaceHolder(), PixelFormat.RGBA_8888, size, size);
        this.engine.onVisibilityChanged(true);
    }

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Writes a setting as the companion does: "time_format" is the time format's key. */
    static void setting(String name, String value) {
        // commit writes synchronously, so the next draw sees the value. "time_format" is stored as
        // "android_wear_wface_extra_prop_time_format_value".
        preferences().edit().putString("android_wear_wface_extra_prop_" + name + "_value", value).commit();
    }

    static void weather(String key, float value) {
        // Keys are stored exactly as given, such as "weather_temperature_c", which WeatherSource
        // reads.
        preferences().edit().putFloat(key, value).commit();
    }

    void tap(float x, float y) {
        // Sends only an ACTION_UP at (x, y) with zero times, with no preceding down event.
        this.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Composites a frame for a time "yyyy-MM-dd HH:mm:ss", as the system does. */
    Frame draw(String time) throws Exception {
        Calendar calendar = Calendar.getInstance();
        // Parsed in the default zone, which the Calendar keeps and PatternFormat then uses.
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
        Frame frame = new Frame(Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888));
        // Calls the face's onDraw directly with the Frame, so pixel reads come from this frame's
        // own bitmap.
        this.face.onDraw(frame, calendar);
        return frame;
    }

    /** A canvas that keeps, for each text element, the text it filled and the fill colour. */
    static class Frame extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        private final Bitmap bitmap;
        private final StringBuilder text = new StringBuilder();
        private int color;

        Frame(Bitmap bitmap) {
            super(bitmap);
            this.bitmap = bitmap;
        }

        int pixel(int x, int y) {
            return this.bitmap.getPixel(x, y);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Only fills are counted, so a border's stroke pass does not add the text twice.
            // Fixed-pitch characters are appended one by one into a single string.
            if (paint.getStyle() == Paint.Style.FILL) {
                this.text.append(text);
                this.color = paint.getColor();
            }
            super.drawText(text, x, y, paint);
        }

        @Override
        public void restore() {
            // An element's text ends at restore, which TextElement calls after its fill and
            // stroke. A restore with no text adds nothing, so an element that draws empty text
            // does not take an index.
            if (this.text.length() > 0) {
                this.texts.add(this.text.toString());
                this.colors.add(this.color);
                this.text.setLength(0);
            }
            super.restore();
        }
    }
}
