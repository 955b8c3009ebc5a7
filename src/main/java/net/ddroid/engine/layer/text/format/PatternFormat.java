/*
 * Formats a Calendar's instant with a fixed SimpleDateFormat pattern in the US locale, so month
 * and day names do not follow the device language, then appends a suffix. Subclasses supply the
 * pattern. withSuffix changes this same instance and returns it.
 */
package net.ddroid.engine.layer.text.format;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.ddroid.common.model.TextFormat;

/** The time written with a SimpleDateFormat pattern in English, plus a suffix. */
public class PatternFormat implements TextFormat {
    private final String pattern;
    private String suffix = "";

    protected PatternFormat(String pattern) {
        this.pattern = pattern;
    }

    public PatternFormat withSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    @Override
    public String getText(Context context, Calendar time) {
        // A new formatter is made on every call, so no formatter state carries over from one call
        // to the next.
        SimpleDateFormat format = new SimpleDateFormat(this.pattern, Locale.US);
        // Without this the formatter would use the default zone, and a Calendar in another zone
        // would show the wrong hour.
        format.setTimeZone(time.getTimeZone());
        return format.format(time.getTime()) + this.suffix;
    }
}
