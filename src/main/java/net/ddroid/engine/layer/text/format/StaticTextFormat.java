/*
 * Returns the text fixed at construction on every call and ignores the context and the time, so
 * its output never changes.
 */
package net.ddroid.engine.layer.text.format;

import android.content.Context;

import java.util.Calendar;

import net.ddroid.common.model.TextFormat;

/** The same text at every time. */
public class StaticTextFormat implements TextFormat {
    private final String text;

    public StaticTextFormat(String text) {
        this.text = text;
    }

    @Override
    public String getText(Context context, Calendar time) {
        return this.text;
    }
}
