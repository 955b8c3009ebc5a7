/*
 * Passes Calendar.MINUTE, the 0 to 59 minute field, to TickUpdater as its field.
 */
package app.valtelin;

import java.util.Calendar;

import net.ddroid.engine.layer.text.view.TickUpdater;

/** Updates an element's text when the minute changes. */
class MinuteTickUpdater extends TickUpdater {
    MinuteTickUpdater(ValtelinWatchFace face) {
        super(Calendar.MINUTE);
    }
}
