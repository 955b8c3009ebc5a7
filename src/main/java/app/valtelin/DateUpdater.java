/*
 * Passes Calendar.DATE, the day-of-month field starting at 1, to TickUpdater as its field.
 */
package app.valtelin;

import java.util.Calendar;

import net.ddroid.engine.layer.text.view.TickUpdater;

/** Updates an element's text when the day changes. */
class DateUpdater extends TickUpdater {
    DateUpdater(ValtelinWatchFace face) {
        super(Calendar.DATE);
    }
}
