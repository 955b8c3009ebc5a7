/*
 * Draws a dial into its content box in three steps. First the background image is stretched over
 * the box, then one dial image is repeated at evenly spaced rotations about the box centre, then
 * the drawers run in the order they were added. setSize gives the box its size, and dialStyle must
 * be set before the first draw.
 */
package net.ddroid.engine.layer.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ddroid.engine.layer.LayerContent;
import net.ddroid.engine.layer.style.DialStyle;

/**
 * A dial: its background, the dial image tickCount times turned about the centre, then each
 * drawer on top.
 */
public class DialCollection extends LayerContent {
    /** Draws something on the dial, in the dial's coordinates. */
    public interface Drawer {
        void draw(Canvas canvas, Calendar time, boolean ambient);
    }

    private final Context context;
    private final List<Drawer> drawers = new ArrayList<>();
    private DialStyle dialStyle;
    private int backgroundResource;

    public DialCollection(Context context) {
        this.context = context;
    }

    public void setSize(Point size, float scale) {
        // Design size times scale, truncated: 320 at 0.75 gives 240.
        this.width = (int) (size.x * scale);
        this.height = (int) (size.y * scale);
    }

    public void setDialStyle(DialStyle dialStyle) {
        this.dialStyle = dialStyle;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void addDrawer(Drawer drawer) {
        this.drawers.add(drawer);
    }

    @Override
    public void draw(Canvas canvas, Calendar time, boolean ambient) {
        drawImage(this.context, canvas, this.backgroundResource, 0, 0, this.width, this.height);
        // Padding is trimmed from each side: size 300 with padding 10 gives a 280 square.
        int side = this.dialStyle.size - 2 * this.dialStyle.padding;
        // Centred in the box: width 320 and side 280 give left 20.
        int left = (this.width - side) / 2;
        int top = (this.height - side) / 2;
        Drawable dial = this.context.getDrawable(
                ambient ? this.dialStyle.ambientImageResource : this.dialStyle.imageResource);
        dial.setBounds(left, top, left + side, top + side);
        // A tickCount of 0 skips the loop, so the division below never runs with a zero divisor.
        for (int i = 0; i < this.dialStyle.tickCount; i++) {
            canvas.save();
            // With startAngle 0, sweepAngle 360 and 12 ticks, the turns are 0, 30, ... up to 330
            // degrees.
            canvas.rotate(this.dialStyle.startAngle + i * this.dialStyle.sweepAngle / this.dialStyle.tickCount,
                    this.width / 2f, this.height / 2f);
            dial.draw(canvas);
            canvas.restore();
        }
        // Drawers come after the ticks, so they appear above them.
        for (Drawer drawer : this.drawers) {
            drawer.draw(canvas, time, ambient);
        }
    }
}
