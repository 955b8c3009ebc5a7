/*
 * Adds one flag to LabelSpec and hands every other value unchanged to LabelSpec's constructor.
 */
package app.valtelin;

import net.ddroid.common.model.TextFormat;

/** A LabelSpec for buildIcon, which can place it by its centre relative to the face's centre. */
class IconSpec extends LabelSpec {
    /**
     * False unless set after construction.
     */
    boolean centered;

    IconSpec(String dataName, TextFormat source, float charWidth, float charHeight, float x, float y) {
        super(dataName, source, charWidth, charHeight, x, y);
    }
}
