/*
 * Chooses between two colour styles for a label by the hour of the day. AmLabelUpdater makes the
 * opposite test, so hour 12 is the first afternoon hour for both.
 */
package app.valtelin;

import java.util.Calendar;

import net.ddroid.engine.layer.text.view.ColorStyle;
import net.ddroid.engine.layer.text.view.TextElement;
import net.ddroid.engine.layer.text.view.UpdateListener;

/** Gives the "P" label the first style from 12:00 to 23:59 and the second before noon. */
class PmLabelUpdater implements UpdateListener {
    private final TextElement label;
    private final ColorStyle afternoonStyle;
    private final ColorStyle morningStyle;

    PmLabelUpdater(ValtelinWatchFace face, TextElement label, ColorStyle afternoonStyle,
                    ColorStyle morningStyle) {
        this.label = label;
        this.afternoonStyle = afternoonStyle;
        this.morningStyle = morningStyle;
    }

    @Override
    public boolean onUpdate(TextElement element, Calendar time) {
        // As in AmLabelUpdater, the element argument is ignored and the constructor's label is
        // styled. Hour 0 gives morningStyle and hour 12 gives afternoonStyle.
        this.label.setColorStyle(time.get(Calendar.HOUR_OF_DAY) >= 12 ? this.afternoonStyle : this.morningStyle);
        return true;
    }
}
