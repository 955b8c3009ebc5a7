/*
 * A layer whose draw ignores content and offsets and fills the whole group with one of two images,
 * chosen by the ambient flag.
 */
package net.ddroid.engine.layer;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Calendar;

import net.ddroid.engine.layer.style.BackgroundStyle;

/** The style's image stretched over the group: colorResource interactive, ambientResource in ambient. */
public class BackgroundLayer extends Layer {
    private final Context context;
    private final BackgroundStyle style;

    /**
     * No content is ever set, so Layer.onTap returns at its null check for this layer.
     */
    public BackgroundLayer(Context context, BackgroundStyle style) {
        this.context = context;
        this.style = style;
    }

    @Override
    public void draw(Canvas canvas, Calendar time, boolean ambient, int groupWidth, int groupHeight) {
        LayerContent.drawImage(this.context, canvas,
                ambient ? this.style.ambientResource : this.style.colorResource,
                0, 0, groupWidth, groupHeight);
    }
}
