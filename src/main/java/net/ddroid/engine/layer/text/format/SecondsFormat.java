/*
 * Passes "ss" to PatternFormat, so seconds are zero-padded: second 8 gives "08".
 */
package net.ddroid.engine.layer.text.format;

/** The seconds, 00 to 59. */
public class SecondsFormat extends PatternFormat {
    public SecondsFormat() {
        super("ss");
    }
}
