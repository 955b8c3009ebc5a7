/*
 * The only value ArcInfo.lightMode can hold besides null.
 */
package net.ddroid.engine.layer.arc.render.gradient;

/** Where an arc's gradient is lightest. */
public enum LightMode {
    CENTER_LIGHT
}
