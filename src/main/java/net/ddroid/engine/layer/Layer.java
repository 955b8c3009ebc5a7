/*
 * Positions a content inside its group. Both axes use LayerGroup.place's centring anchors, shifted
 * by the offsets, and draw and onTap compute the same top-left corner.
 */
package net.ddroid.engine.layer;

import android.graphics.Canvas;

import java.util.Calendar;

/** Holds one content, centred on its group's centre plus the offsets. */
public class Layer {
    private LayerContent content;
    private int offsetX;
    private int offsetY;

    public void setContent(LayerContent content) {
        this.content = content;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void draw(Canvas canvas, Calendar time, boolean ambient, int groupWidth, int groupHeight) {
        // restore undoes the translate, so the next layer starts from the group origin.
        canvas.save();
        canvas.translate(left(groupWidth), top(groupHeight));
        this.content.draw(canvas, time, ambient);
        canvas.restore();
    }

    /** A tap inside the content's box goes to the content, in its own coordinates. */
    public void onTap(float x, float y, int groupWidth, int groupHeight) {
        // Needed because BackgroundLayer never sets content, and left and top read the content's
        // size.
        if (this.content == null) {
            return;
        }
        float left = left(groupWidth);
        float top = top(groupHeight);
        // The box is half-open: with left 130 and width 100, x 130 hits and x 230 misses. A
        // content of zero size is never hit.
        if (x >= left && y >= top && x < left + this.content.width && y < top + this.content.height) {
            this.content.onTap(x - left, y - top);
        }
    }

    private float left(int groupWidth) {
        // For a group 320 wide, a content 100 wide and offsetX 20: (320 - 100) / 2 + 20 = 130.
        return LayerGroup.place(-10000, this.offsetX, groupWidth, this.content.width);
    }

    private float top(int groupHeight) {
        return LayerGroup.place(-10006, this.offsetY, groupHeight, this.content.height);
    }
}
