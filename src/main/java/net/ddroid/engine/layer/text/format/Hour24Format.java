/*
 * Passes the pattern "HH" to PatternFormat, and the inherited getText gives the text.
 */
package net.ddroid.engine.layer.text.format;

/** The hour of the day, 00 to 23. */
public class Hour24Format extends PatternFormat {
    public Hour24Format() {
        super("HH");
    }
}
