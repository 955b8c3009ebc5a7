/*
 * Converts a stored value linearly, as value times factor plus offset, then rounds to a fixed
 * number of decimals in US number format. Several constants share one key and differ only in how
 * they convert it, while WIND_DIRECTION_NAME maps degrees to a compass name instead.
 */
package net.ddroid.engine.layer.text.source;

import java.util.Locale;

/**
 * A current-weather value: the preference key that holds it in the companion's unit (Celsius,
 * metres per second, hPa, percent, degrees) and how it is converted and rounded for display.
 */
public enum WeatherDataType {
    TEMPERATURE_C("weather_temperature_c", 1f, 0f, 0),
    /**
     * Celsius to Fahrenheit: 25 gives 25 * 1.8 + 32 = 77.
     */
    TEMPERATURE_F("weather_temperature_c", 1.8f, 32f, 0),
    WIND_SPEED_MPS("weather_wind_speed_mps", 1f, 0f, 0),
    WIND_SPEED_KILO_METER_PER_HOUR("weather_wind_speed_mps", 3.6f, 0f, 0),
    WIND_SPEED_MPH("weather_wind_speed_mps", 2.2369363f, 0f, 0),
    WIND_SPEED_KNOTS("weather_wind_speed_mps", 1.9438445f, 0f, 0),
    PRESSURE_HPA_NOFLOAT("weather_pressure_hpa", 1f, 0f, 0),
    /**
     * The only type with two decimals: 1013 hPa gives 29.91.
     */
    PRESSURE_INCHHG("weather_pressure_hpa", 0.029529983f, 0f, 2),
    HUMIDITY_PERCENT("weather_humidity_percent", 1f, 0f, 0),
    WIND_DIRECTION_NAME("weather_wind_degree", 1f, 0f, 0);

    private static final String[] COMPASS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    final String key;
    private final float factor;
    private final float offset;
    private final int decimals;

    WeatherDataType(String key, float factor, float offset, int decimals) {
        this.key = key;
        this.factor = factor;
        this.offset = offset;
        this.decimals = decimals;
    }

    /** A value in the companion's unit, written in this type's unit. */
    String format(float value) {
        if (this == WIND_DIRECTION_NAME) {
            // Each compass point covers the 45 degrees centred on it. For example, 100 / 45 rounds
            // to 2, giving "E", and 350 rounds to 8, which floorMod wraps to 0, giving "N".
            // Negative degrees wrap the same way.
            return COMPASS[Math.floorMod(Math.round(value / 45f), 8)];
        }
        // The pattern is built on each call, such as "%.0f", so 77.6 is written as "78".
        return String.format(Locale.US, "%." + this.decimals + "f", value * this.factor + this.offset);
    }
}
