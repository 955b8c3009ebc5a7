/*
 * The fields go straight to Paint.setShadowLayer, with radius and offsets in pixels and color as
 * an ARGB int.
 */
package net.ddroid.graphics.paint.effect;

/** A shadow under text, drawn interactive when enabled and in ambient when ambientEnabled. */
public class Shadow {
    public float radius;
    public float dx;
    public float dy;
    public int color;
    public boolean enabled;
    public boolean ambientEnabled;
}
