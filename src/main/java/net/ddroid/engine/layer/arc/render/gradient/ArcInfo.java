/*
 * A plain record of public fields. Unset numbers stay 0 and unset enums stay null.
 */
package net.ddroid.engine.layer.arc.render.gradient;

/** Where an arc lies and how it is stroked. */
public class ArcInfo {
    public TurnDirection direction;
    public LightMode lightMode;
    public float strokeWidth;
    public float startAngle;
    public float centerX;
    public float centerY;
    public float radius;
}
