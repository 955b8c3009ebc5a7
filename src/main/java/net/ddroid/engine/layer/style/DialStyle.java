/*
 * Plain values read by DialCollection. The dial square's side is size minus twice padding.
 */
package net.ddroid.engine.layer.style;

/** A dial image drawn tickCount times, turned by sweepAngle / tickCount from startAngle. */
public class DialStyle {
    public int imageResource;
    public int ambientImageResource;
    public int size;
    public int padding;
    public float startAngle;
    public float sweepAngle;
    public int tickCount;
}
