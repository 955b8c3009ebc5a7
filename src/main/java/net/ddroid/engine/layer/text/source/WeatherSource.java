/*
 * Reads the float stored under the type's key on every draw, converts it with the type's format
 * and appends the suffix. When nothing is stored it shows only "--", without the suffix. The
 * one-argument constructor uses an empty suffix.
 */
package net.ddroid.engine.layer.text.source;

import android.content.Context;

import java.util.Calendar;

import net.ddroid.common.model.TextFormat;
import net.ddroid.data.provider.DataProvider;

/** The current weather value of a type plus a suffix; "--" while the companion has sent none. */
public class WeatherSource implements TextFormat {
    private final DataProvider dataProvider = new DataProvider();
    private final WeatherDataType type;
    private final String suffix;

    public WeatherSource(WeatherDataType type) {
        this(type, "");
    }

    public WeatherSource(WeatherDataType type, String suffix) {
        this.type = type;
        this.suffix = suffix;
    }

    @Override
    public String getText(Context context, Calendar time) {
        Float value = this.dataProvider.getFloat(context, this.type.key);
        return value == null ? "--" : this.type.format(value) + this.suffix;
    }
}
