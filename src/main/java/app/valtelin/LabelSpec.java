/*
 * Holds one label's design-space values for buildLabel. The six passed to the constructor are
 * fixed, while scale and rotation may be set afterwards.
 */
package app.valtelin;

import net.ddroid.common.model.TextFormat;

/**
 * A label in the 320-pixel design space: its font under external_data/ (null: none), its text,
 * character box and position. buildLabel scales them. A null scale keeps the element's 1.0.
 */
class LabelSpec {
    final String dataName;
    final TextFormat source;
    final float charWidth;
    final float charHeight;
    final float x;
    final float y;
    /**
     * Boxed so that null can mean no scale was given.
     */
    Float scale;
    /**
     * Stays 0 until it is set.
     */
    float rotation;

    LabelSpec(String dataName, TextFormat source, float charWidth, float charHeight, float x, float y) {
        this.dataName = dataName;
        this.source = source;
        this.charWidth = charWidth;
        this.charHeight = charHeight;
        this.x = x;
        this.y = y;
    }
}
