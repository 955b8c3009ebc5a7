/*
 * Plain public ids. ValteLinGauge draws the pattern every time and picks one of the other four.
 */
package net.ddroid.engine.layer.gauge;

/** Drawable ids of a ValteLinGauge: sun and star in colour and mono, and the pattern under them. */
public class GaugeImages {
    public int sunColorResource;
    public int starColorResource;
    public int sunMonoResource;
    public int starMonoResource;
    public int patternResource;
}
