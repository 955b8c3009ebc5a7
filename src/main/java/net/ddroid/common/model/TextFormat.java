/*
 * Formats implement getText to turn a context and a Calendar into display text.
 */
package net.ddroid.common.model;

import android.content.Context;

import java.util.Calendar;

/** Gives the text that an element shows at a time. */
public interface TextFormat {
    String getText(Context context, Calendar time);
}
