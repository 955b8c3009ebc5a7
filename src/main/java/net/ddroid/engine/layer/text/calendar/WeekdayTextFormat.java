/*
 * Takes the text PatternFormat gives for "EEE" and upper-cases it.
 */
package net.ddroid.engine.layer.text.calendar;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import net.ddroid.engine.layer.text.format.PatternFormat;

/** The weekday's three letters in English, upper case: "MON". */
public class WeekdayTextFormat extends PatternFormat {
    public WeekdayTextFormat() {
        super("EEE");
    }

    @Override
    public String getText(Context context, Calendar time) {
        // Locale.US keeps the casing independent of the device locale, whose rules could change
        // letters such as i.
        return super.getText(context, time).toUpperCase(Locale.US);
    }
}
