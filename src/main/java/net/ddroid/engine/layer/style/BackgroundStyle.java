/*
 * Two plain ids that BackgroundLayer picks between by the ambient flag.
 */
package net.ddroid.engine.layer.style;

/** Drawable ids of a background: interactive and ambient. */
public class BackgroundStyle {
    public int colorResource;
    public int ambientResource;
}
