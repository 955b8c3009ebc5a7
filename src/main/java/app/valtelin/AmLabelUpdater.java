/*
 * Switches a label between two colour styles by the hour of the day, so the "A" marker shows only
 * before noon. PmLabelUpdater uses the same boundary the other way round.
 */
package app.valtelin;

import java.util.Calendar;

import net.ddroid.engine.layer.text.view.ColorStyle;
import net.ddroid.engine.layer.text.view.TextElement;
import net.ddroid.engine.layer.text.view.UpdateListener;

/**
 * Gives the "A" label its style before noon and hides it after, so that it and the "P" label,
 * which share one spot, never show together.
 */
class AmLabelUpdater implements UpdateListener {
    private final ColorStyle hidden = new ColorStyle();
    private final TextElement label;
    private final ColorStyle style;

    AmLabelUpdater(ValtelinWatchFace face, TextElement label, ColorStyle style) {
        this.label = label;
        this.style = style;
    }

    @Override
    public boolean onUpdate(TextElement element, Calendar time) {
        // The element argument is ignored, and the label given to the constructor is the one
        // restyled. Hour 11 picks style and hour 12 picks hidden.
        this.label.setColorStyle(time.get(Calendar.HOUR_OF_DAY) < 12 ? this.style : this.hidden);
        return true;
    }
}
