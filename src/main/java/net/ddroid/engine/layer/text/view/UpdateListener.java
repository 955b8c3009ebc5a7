/*
 * Returning false keeps the element's cached text, but the element is still drawn on every frame.
 */
package net.ddroid.engine.layer.text.view;

import java.util.Calendar;

/** Called before an element is drawn: true when it takes its text from its format now. */
public interface UpdateListener {
    boolean onUpdate(TextElement element, Calendar time);
}
