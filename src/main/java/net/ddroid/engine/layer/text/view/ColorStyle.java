/*
 * TextElement reads these public fields on every draw and passes them to Color.parseColor, so each
 * must be a string that parseColor accepts.
 */
package net.ddroid.engine.layer.text.view;

/**
 * Colours of text as "#AARRGGBB": the fill and the border, interactive and ambient. Each is
 * transparent until set.
 */
public class ColorStyle {
    public String activeColor = "#00000000";
    public String activeShadowColor = "#00000000";
    public String ambientColor = "#00000000";
    public String ambientShadowColor = "#00000000";
}
