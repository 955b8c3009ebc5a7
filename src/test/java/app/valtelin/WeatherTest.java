/*
 * Drives the face through FaceHarness at 320 pixels and a fixed time, storing weather values and
 * unit settings. It then checks the drawn strings by slicing the harness's ordered text list.
 * TEMPERATURE..FORECAST holds the seven current-weather fields, and FORECAST to the end holds four
 * forecast columns of label, glyph and temperature. Each check redraws, so a setting changed
 * between assertions shows up in the next frame.
 */
package app.valtelin;

import static app.valtelin.FaceHarness.FORECAST;
import static app.valtelin.FaceHarness.TEMPERATURE;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {
    /**
     * At 15:07 the forecast columns read 18, 21 and 00, wrapping past midnight, and the next day,
     * 2026-12-16, is a Wednesday.
     */
    private static final String TIME = "2026-12-15 15:07:08";

    @Test
    public void currentWeatherReadsDashesUntilSentThenShowsTheChosenUnits() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        // temperature, wind speed, wind direction, wind unit, pressure, pressure unit, humidity
        assertEquals(Arrays.asList("--", "--", "--", "MPH", "--", "in.", "--"), current(watch));
        FaceHarness.weather("weather_temperature_c", 21.5f);
        FaceHarness.weather("weather_wind_speed_mps", 4.2f);
        FaceHarness.weather("weather_wind_degree", 225f);
        FaceHarness.weather("weather_pressure_hpa", 1013f);
        FaceHarness.weather("weather_humidity_percent", 64f);
        // 21.5 C is 70.7 F, shown as 71f; 4.2 m/s is about 9.4 mph, shown as 9; 225 degrees falls
        // in SW; and 1013 hPa is about 29.91 inHg.
        assertEquals(Arrays.asList("71f", "9", "SW", "MPH", "29.91", "in.", "64%"), current(watch));
        FaceHarness.setting("weather_temperature_unit", "CELSIUS");
        FaceHarness.setting("weather_pressure_unit", "HPA");
        FaceHarness.setting("weather_wind_speed_unit", "KMPH");
        FaceHarness.weather("weather_wind_degree", 350f);
        // Celsius 21.5 rounds up to 22; 4.2 m/s is 15.12 km/h, shown as 15; and 350 degrees counts
        // as N.
        assertEquals(Arrays.asList("22c", "15", "N", "km/H", "1013", " hPa", "64%"), current(watch));
        FaceHarness.setting("weather_wind_speed_unit", "KNOTS");
        // subList(1, 4) keeps wind speed, direction and unit, and 4.2 m/s is about 8.16 knots,
        // shown as 8.
        assertEquals(Arrays.asList("8", "N", "kn"), current(watch).subList(1, 4));
        FaceHarness.setting("weather_wind_speed_unit", "MPS");
        assertEquals(Arrays.asList("4", "N", "m/s"), current(watch).subList(1, 4));
    }

    @Test
    public void forecastShowsThreeHourlyColumnsAndTomorrowInTheChosenUnit() throws Exception {
        FaceHarness watch = new FaceHarness(320);
        assertEquals(Arrays.asList("18", "--", "--", "21", "--", "--", "00", "--", "--", "WED", "--", "--"),
                forecast(watch));
        String[] terms = {"hour_3", "hour_6", "hour_9", "tomorrow"};
        String[] conditions = {"CLEAR", "CLOUDS", "RAIN", "SNOW"};
        for (int i = 0; i < 4; i++) {
            // The condition is written as a string straight into the preferences, and each term
            // gets one glyph in the drawn list.
            FaceHarness.preferences().edit()
                    .putString("forecast_" + terms[i] + "_condition", conditions[i]).commit();
            // Temperatures 23, 19, 15 and 11 C; the first three become 73, 66 and 59 F, and
            // tomorrow's column shows high/low instead.
            FaceHarness.weather("forecast_" + terms[i] + "_temperature_c", 23f - 4 * i);
        }
        FaceHarness.weather("forecast_tomorrow_high_c", 4f);
        // High 4 C is 39.2 F and low -3 C is 26.6 F, giving "39/27".
        FaceHarness.weather("forecast_tomorrow_low_c", -3f);
        assertEquals(Arrays.asList("18", "\u2600", "73", "21", "\u2601", "66", "00", "\u2602", "59",
                "WED", "\u2744", "39/27"), forecast(watch));
        FaceHarness.setting("weather_temperature_unit", "CELSIUS");
        List<String> celsius = forecast(watch);
        // Indexes 2, 5, 8 and 11 are the temperature entries of the four columns.
        assertEquals(Arrays.asList("23", "19", "15", "4/-3"),
                Arrays.asList(celsius.get(2), celsius.get(5), celsius.get(8), celsius.get(11)));
    }

    private static List<String> current(FaceHarness watch) throws Exception {
        // subList returns a view over the drawn texts, bounded by the harness's TEMPERATURE and
        // FORECAST indices.
        return watch.draw(TIME).texts.subList(TEMPERATURE, FORECAST);
    }

    private static List<String> forecast(FaceHarness watch) throws Exception {
        List<String> texts = watch.draw(TIME).texts;
        return texts.subList(FORECAST, texts.size());
    }
}
