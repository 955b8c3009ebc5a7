/*
 * Passes the pattern "hh" to PatternFormat, and the inherited getText gives the text.
 */
package net.ddroid.engine.layer.text.format;

/** The hour on a 12-hour clock, 01 to 12. */
public class Hour12Format extends PatternFormat {
    public Hour12Format() {
        super("hh");
    }
}
