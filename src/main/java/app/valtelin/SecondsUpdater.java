/*
 * Passes Calendar.SECOND, the 0 to 59 second field, to TickUpdater as its field.
 */
package app.valtelin;

import java.util.Calendar;

import net.ddroid.engine.layer.text.view.TickUpdater;

/** Updates an element's text every second. */
class SecondsUpdater extends TickUpdater {
    SecondsUpdater(ValtelinWatchFace face) {
        super(Calendar.SECOND);
    }
}
