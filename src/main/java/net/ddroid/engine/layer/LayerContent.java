/*
 * The base that every drawable box extends. Subclasses set width and height, which Layer uses to
 * centre the box and to test taps.
 */
package net.ddroid.engine.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Calendar;

/** What a layer shows: a box of width x height that draws itself from its top-left corner. */
public abstract class LayerContent {
    /**
     * Zero until a subclass sets them. At zero, a Layer never passes taps on.
     */
    protected int width;
    protected int height;

    public abstract void draw(Canvas canvas, Calendar time, boolean ambient);

    /** A tap at (x, y) inside the box; nothing happens unless a content overrides it. */
    public void onTap(float x, float y) {
    }

    /** Draws a drawable resource stretched over the given box. */
    public static void drawImage(Context context, Canvas canvas, int resource,
                                 int left, int top, int right, int bottom) {
        Drawable image = context.getDrawable(resource);
        // The last two arguments are coordinates, not sizes: (0, 0, w, h) covers a box w by h.
        image.setBounds(left, top, right, bottom);
        image.draw(canvas);
    }
}
