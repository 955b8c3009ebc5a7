/*
 * Draws a day/night indicator into its box from the images set on it. The image is chosen from the
 * hour, and from the ambient flag together with the draw mode. setImages must be called before the
 * first draw, and a tap anywhere inside the box calls the listener.
 */
package net.ddroid.engine.layer.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.Calendar;

import net.ddroid.engine.layer.LayerContent;

/**
 * A day/night gauge: the pattern over its box, then the sun from 06:00 to 17:59 or the star at
 * night, half the box wide, on its centre. Ambient shows the mono images unless the draw mode is
 * ALWAYS_DRAWING_COLORED_MODE. A tap calls the touch listener.
 */
public class ValteLinGauge extends LayerContent {
    public interface TouchListener {
        void onTouch();
    }

    private final Context context;
    private final float scale;
    private GaugeImages images;
    /**
     * Stays (0, 0), the box's top-left corner, until setCenter is called.
     */
    private PointF center = new PointF();
    private String drawMode;
    private TouchListener touchListener;

    public ValteLinGauge(Context context, int width, int height, float scale) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public void setImages(GaugeImages images) {
        this.images = images;
    }

    /** The centre in design units; it is multiplied by the scale. */
    public void setCenter(PointF center) {
        // A new point is stored, so later changes to the argument have no effect.
        this.center = new PointF(center.x * this.scale, center.y * this.scale);
    }

    public void setDrawMode(String drawMode) {
        this.drawMode = drawMode;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void draw(Canvas canvas, Calendar time, boolean ambient) {
        drawImage(this.context, canvas, this.images.patternResource, 0, 0, this.width, this.height);
        int hour = time.get(Calendar.HOUR_OF_DAY);
        // Hour 6 counts as day and hour 18 as night.
        boolean day = hour >= 6 && hour < 18;
        // Interactive mode is always coloured. In ambient only the exact mode string keeps colour,
        // and a null mode does not.
        boolean colored = !ambient || "ALWAYS_DRAWING_COLORED_MODE".equals(this.drawMode);
        int image = day
                ? (colored ? this.images.sunColorResource : this.images.sunMonoResource)
                : (colored ? this.images.starColorResource : this.images.starMonoResource);
        // A quarter of the width each way makes the image half the box wide: width 200 gives a 100
        // square.
        int half = this.width / 4;
        int x = (int) this.center.x;
        int y = (int) this.center.y;
        drawImage(this.context, canvas, image, x - half, y - half, x + half, y + half);
    }

    @Override
    public void onTap(float x, float y) {
        // Called without a check, so a listener must be set before the gauge can be tapped.
        this.touchListener.onTouch();
    }
}
