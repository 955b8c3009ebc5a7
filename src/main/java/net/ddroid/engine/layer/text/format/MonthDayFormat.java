/*
 * Passes the fixed pattern "MM dd" to PatternFormat, which does all of the formatting in US
 * English.
 */
package net.ddroid.engine.layer.text.format;

/** Month and day of the month, "12 31". */
public class MonthDayFormat extends PatternFormat {
    public MonthDayFormat() {
        super("MM dd");
    }
}
