/*
 * Composes one region of the face. The group is moved onto the canvas by place on its anchors,
 * optionally clipped to a circle, and draws backgrounds, then other layers, then text in three
 * passes. Taps are mapped into group coordinates by the same place calls and offered to every
 * layer, and each layer tests its own box.
 */
package net.ddroid.engine.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ddroid.engine.layer.text.view.TextElement;

/**
 * A box of layers and text elements placed on the canvas by its anchor. It draws its background
 * layers first (when backgroundEnabled), then its other layers in order, then its text.
 */
public class LayerGroup {
    /**
     * Only gates BackgroundLayer instances. Other layers draw regardless of it.
     */
    public boolean backgroundEnabled;
    private final int width;
    private final int height;
    private final List<Layer> layers = new ArrayList<>();
    private final List<TextElement> elements = new ArrayList<>();
    /**
     * Zero or less leaves drawing unclipped.
     */
    private int radius;
    private int anchorX;
    private int anchorY;

    public LayerGroup(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Where an item of the given size starts in a box of size outer. -10000 and -10006 put the
     * item's middle at the box's middle plus position, -10002 and -10003 its start at position;
     * any other anchor is itself the start.
     */
    public static float place(int anchor, float position, float outer, float size) {
        if (anchor == -10000 || anchor == -10006) {
            // Centring: outer 320, size 100 and position 10 give 110 + 10 = 120.
            return (outer - size) / 2 + position;
        }
        if (anchor == -10002 || anchor == -10003) {
            return position;
        }
        // So the default anchor 0 puts the group at the canvas origin.
        return anchor;
    }

    /** Clips drawing to a circle of that radius about the group's centre. */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setAnchor(int anchorX, int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void addElement(TextElement element) {
        this.elements.add(element);
    }

    public void addLayer(Layer layer) {
        this.layers.add(layer);
    }

    public void draw(Context context, Canvas canvas, Calendar time, boolean ambient) {
        canvas.save();
        // With anchor -10000, a canvas 320 wide and a group 240 wide, the group starts at 40.
        canvas.translate(place(this.anchorX, 0, canvas.getWidth(), this.width),
                place(this.anchorY, 0, canvas.getHeight(), this.height));
        if (this.radius > 0) {
            Path circle = new Path();
            circle.addCircle(this.width / 2f, this.height / 2f, this.radius, Path.Direction.CW);
            // The clip holds until restore, so it also bounds the text elements.
            canvas.clipPath(circle);
        }
        // A separate first pass keeps backgrounds under the other layers wherever they sit in the
        // list.
        for (Layer layer : this.layers) {
            if (this.backgroundEnabled && layer instanceof BackgroundLayer) {
                layer.draw(canvas, time, ambient, this.width, this.height);
            }
        }
        for (Layer layer : this.layers) {
            if (!(layer instanceof BackgroundLayer)) {
                layer.draw(canvas, time, ambient, this.width, this.height);
            }
        }
        // Text is drawn last, over every layer. Text elements receive no taps.
        for (TextElement element : this.elements) {
            element.draw(context, canvas, time, ambient, this.width, this.height);
        }
        // Undoes the translate and the clip so that the next group starts fresh.
        canvas.restore();
    }

    /** A tap at (x, y) on a canvas of the given size, handed to the layers in group coordinates. */
    public void onTap(float x, float y, int outerWidth, int outerHeight) {
        float left = place(this.anchorX, 0, outerWidth, this.width);
        float top = place(this.anchorY, 0, outerHeight, this.height);
        // Every layer is offered the tap, so overlapping contents can all respond. The circular
        // clip plays no part here.
        for (Layer layer : this.layers) {
            layer.onTap(x - left, y - top, this.width, this.height);
        }
    }
}
