/*
 * Passes the pattern "mm" to PatternFormat, and the inherited getText gives the text.
 */
package net.ddroid.engine.layer.text.format;

/** The minutes, 00 to 59. */
public class MinutesFormat extends PatternFormat {
    public MinutesFormat() {
        super("mm");
    }
}
