/*
 * Plain fields that TextElement reads on each draw, where width is multiplied by the element's
 * scale.
 */
package net.ddroid.graphics.paint.effect;

/** An outline stroked around text, width times the element's scale, when enabled. */
public class Border {
    public float width;
    public boolean enabled;
}
