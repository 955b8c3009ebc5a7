/*
 * glyphs joins base and added without removing duplicates, which only repeat measurements.
 * withBase replaces the base, add appends to the added glyphs, and both return this for chaining.
 */
package net.ddroid.graphics.paint.effect;

/** The glyphs that a text element's box must fit: base plus every added string. */
public class CharacterSet {
    public String base = "";
    private String added = "";

    public CharacterSet withBase(String base) {
        this.base = base;
        return this;
    }

    public CharacterSet add(String glyphs) {
        this.added += glyphs;
        return this;
    }

    public String glyphs() {
        return this.base + this.added;
    }
}
