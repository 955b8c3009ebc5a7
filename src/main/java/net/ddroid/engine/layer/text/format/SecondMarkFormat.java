/*
 * Gives the last digit of the current second, so second 08 and second 58 both give "8", and the
 * digit changes every second.
 */
package net.ddroid.engine.layer.text.format;

import android.content.Context;

import java.util.Calendar;

import net.ddroid.common.model.TextFormat;

/** The units digit of the second. */
public class SecondMarkFormat implements TextFormat {
    @Override
    public String getText(Context context, Calendar time) {
        return String.valueOf(time.get(Calendar.SECOND) % 10);
    }
}
