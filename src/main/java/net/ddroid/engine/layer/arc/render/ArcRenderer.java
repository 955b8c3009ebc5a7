package net.ddroid.engine.layer.arc.render;

/** The base of arc renderers. */
public class ArcRenderer {
}
