/*
 * Collects an arc's geometry and colour stops. The stops are two parallel lists in which index i
 * pairs a colour string with an angle.
 */
package net.ddroid.engine.layer.arc.render.gradient;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ddroid.engine.layer.arc.render.ArcRenderer;

/** An arc with colour stops along its sweep; it holds what it is given. */
public class GradientArc extends ArcRenderer {
    private final Context context;
    private final int width;
    private final int height;
    private final float scale;
    private final List<String> stopColors = new ArrayList<>();
    private final List<Float> stopAngles = new ArrayList<>();
    private ArcInfo arcInfo;

    public GradientArc(Context context, int width, int height, float scale) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public void clearColorStops() {
        // Both lists are cleared together so that their indexes stay paired.
        this.stopColors.clear();
        this.stopAngles.clear();
    }

    public void addColorStop(String color, float angle) {
        // Stops are appended in call order, with no sorting and no duplicate check.
        this.stopColors.add(color);
        this.stopAngles.add(angle);
    }

    public void setArcInfo(ArcInfo arcInfo) {
        // Stores the reference, so later changes to the ArcInfo's fields are seen through it.
        this.arcInfo = arcInfo;
    }
}
