/*
 * Keeps a context, a pixel size and a scale together. Its only behaviour is storing them in the
 * constructor.
 */
package net.ddroid.engine.layer.arc;

import android.content.Context;

/** A surface for arcs of the given size and scale; it holds what it is given. */
public class ArcCanvas {
    private final Context context;
    private final int width;
    private final int height;
    private final float scale;

    public ArcCanvas(Context context, int width, int height, float scale) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}
