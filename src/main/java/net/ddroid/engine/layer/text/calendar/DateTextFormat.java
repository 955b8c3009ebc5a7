/*
 * Passes the pattern "dd" to PatternFormat, and the inherited getText gives the text.
 */
package net.ddroid.engine.layer.text.calendar;

import net.ddroid.engine.layer.text.format.PatternFormat;

/** The day of the month, 01 to 31. */
public class DateTextFormat extends PatternFormat {
    public DateTextFormat() {
        super("dd");
    }
}
