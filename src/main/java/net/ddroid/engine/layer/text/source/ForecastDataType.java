/*
 * Each constant holds the WeatherDataType whose factor, offset and rounding convert its stored
 * Celsius values. TARGET_TIME and WEATHER_ICON are not numbers and hold null.
 */
package net.ddroid.engine.layer.text.source;

/** What a forecast column shows; a temperature carries the unit it is shown in. */
public enum ForecastDataType {
    TARGET_TIME(null),
    WEATHER_ICON(null),
    TEMPERATURE_C(WeatherDataType.TEMPERATURE_C),
    TEMPERATURE_F(WeatherDataType.TEMPERATURE_F),
    TEMPERATURE_C_HIGH_LOW(WeatherDataType.TEMPERATURE_C),
    TEMPERATURE_F_HIGH_LOW(WeatherDataType.TEMPERATURE_F);

    final WeatherDataType unit;

    ForecastDataType(WeatherDataType unit) {
        this.unit = unit;
    }
}
