/*
 * Wraps the default SharedPreferences so that a missing value comes back as null rather than as a
 * default.
 */
package net.ddroid.data.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the weather that the phone's companion writes into the watch's default
 * SharedPreferences: numbers as floats, forecast conditions as strings.
 */
public class DataProvider {
    /** The float under key, or null while none is written. */
    public Float getFloat(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // contains is checked first because getFloat needs a default, and a default of 0 could not
        // be told apart from a stored zero.
        return preferences.contains(key) ? preferences.getFloat(key, 0f) : null;
    }

    /** The string under key, or null while none is written. */
    public String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
