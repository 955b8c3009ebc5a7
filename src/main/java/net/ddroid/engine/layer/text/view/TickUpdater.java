/*
 * Keeps the last value of one Calendar field and returns true when the new value differs, so the
 * element refreshes once per change. It starts at -1, so the first call updates for any field
 * value other than -1.
 */
package net.ddroid.engine.layer.text.view;

import java.util.Calendar;

/** Updates an element when one Calendar field of the time differs from the last call's. */
public class TickUpdater implements UpdateListener {
    private final int calendarField;
    private int lastValue = -1;

    public TickUpdater(int calendarField) {
        this.calendarField = calendarField;
    }

    @Override
    public boolean onUpdate(TextElement element, Calendar time) {
        int value = time.get(this.calendarField);
        boolean changed = value != this.lastValue;
        this.lastValue = value;
        return changed;
    }
}
