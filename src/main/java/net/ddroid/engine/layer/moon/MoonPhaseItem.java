/*
 * Computes the moon's phase from the time and draws it as a disc. A background image is clipped to
 * a circle, then a shaded region is drawn, bounded by half the rim and a half-ellipse terminator.
 * Everything goes into one offscreen layer, so the optional grey filter covers disc and shade
 * together.
 */
package net.ddroid.engine.layer.moon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Calendar;

import net.ddroid.engine.layer.LayerContent;

/** The moon as a disc with the part that is dark at a time shaded. */
public class MoonPhaseItem {
    private static final double SYNODIC_MONTH_DAYS = 29.530588853;
    /** The new moon of 2000-01-06 18:14 UTC. */
    private static final long NEW_MOON_MILLIS = 947182440000L;
    private final Context context;
    private final float radius;
    private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint greyPaint = new Paint();
    private float x;
    private float y;
    private int backgroundResource;

    public MoonPhaseItem(Context context, float radius) {
        this.context = context;
        this.radius = radius;
        this.shade.setColor(0xD0000000);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0f);
        this.greyPaint.setColorFilter(new ColorMatrixColorFilter(grey));
    }

    /** The centre of the disc. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    /**
     * The waxing moon is lit from the right. The terminator is half an ellipse whose half-width
     * is radius * cos(2 pi phase); the waning moon is the same, mirrored.
     */
    public void draw(Canvas canvas, Calendar time, boolean grey) {
        double days = (time.getTimeInMillis() - NEW_MOON_MILLIS) / 86400000.0;
        // Fraction of the cycle: about 7.38 days gives 0.25 and about 14.77 gives 0.5.
        double phase = (days / SYNODIC_MONTH_DAYS) % 1;
        // Java's % keeps the sign of the dividend, so times before the reference give negative
        // values: -0.25 becomes 0.75.
        if (phase < 0) {
            phase += 1;
        }
        // Phase 0 gives +radius, phase 0.25 gives 0 and phase 0.5 gives -radius.
        float edge = this.radius * (float) Math.cos(2 * Math.PI * phase);
        // The filter is applied when the layer is composited at restore. A null paint composites
        // the layer unchanged.
        canvas.saveLayer(null, grey ? this.greyPaint : null);
        Path disc = new Path();
        disc.addCircle(this.x, this.y, this.radius, Path.Direction.CW);
        canvas.clipPath(disc);
        LayerContent.drawImage(this.context, canvas, this.backgroundResource,
                Math.round(this.x - this.radius), Math.round(this.y - this.radius),
                Math.round(this.x + this.radius), Math.round(this.y + this.radius));
        if (phase > 0.5) {
            // Mirrors about the centre so that the waning shade falls on the right.
            canvas.scale(-1f, 1f, this.x, this.y);
        }
        Path dark = new Path();
        dark.arcTo(new RectF(this.x - this.radius, this.y - this.radius,
                this.x + this.radius, this.y + this.radius), 90f, 180f);
        // At new moon, edge equals radius, the ellipse bulges right and both halves are shaded. At
        // the quarter, the ellipse is a straight line and the left half is shaded. At full moon,
        // edge is -radius, the arc retraces the rim and nothing is shaded.
        dark.arcTo(new RectF(this.x - Math.abs(edge), this.y - this.radius,
                this.x + Math.abs(edge), this.y + this.radius), 270f, edge >= 0 ? 180f : -180f);
        canvas.drawPath(dark, this.shade);
        // Pops the offscreen layer, the clip and the mirror together.
        canvas.restore();
    }
}
