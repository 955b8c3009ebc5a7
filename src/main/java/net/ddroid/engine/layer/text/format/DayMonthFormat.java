/*
 * Passes the pattern "dd MM" to PatternFormat, and the inherited getText gives the text.
 */
package net.ddroid.engine.layer.text.format;

/** Day of the month and month, "31 12". */
public class DayMonthFormat extends PatternFormat {
    public DayMonthFormat() {
        super("dd MM");
    }
}
