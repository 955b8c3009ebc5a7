/*
 * Passes the pattern "h" to PatternFormat, and the inherited getText gives the text.
 */
package net.ddroid.engine.layer.text.format;

/** The hour on a 12-hour clock without a leading zero, 1 to 12. */
public class Hour12NoZeroFormat extends PatternFormat {
    public Hour12NoZeroFormat() {
        super("h");
    }
}
