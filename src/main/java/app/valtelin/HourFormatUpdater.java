package app.valtelin;

import java.util.Calendar;

import net.ddroid.engine.layer.text.view.TickUpdater;

/** Updates an element's text when the hour changes. */
class HourFormatUpdater extends TickUpdater {
    HourFormatUpdater(ValtelinWatchFace face) {
        super(Calendar.HOUR_OF_DAY);
    }
}
