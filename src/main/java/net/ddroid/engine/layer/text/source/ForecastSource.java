/*
 * Reads one forecast value through DataProvider, using keys built from "forecast_" and the term's
 * lower-case name. The target time is not read from data; it is computed from the drawn time.
 * Temperatures are stored in Celsius and converted through the type's unit, and any missing key
 * gives "--".
 */
package net.ddroid.engine.layer.text.source;

import android.content.Context;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.ddroid.common.model.TextFormat;
import net.ddroid.data.provider.DataProvider;
import net.ddroid.engine.layer.text.calendar.WeekdayTextFormat;
import net.ddroid.engine.layer.text.format.Hour24Format;

/**
 * One forecast value of a term: the hour it is for (tomorrow's weekday), the condition's symbol,
 * or the temperature (tomorrow's "high/low"); "--" while the companion has sent none.
 */
public class ForecastSource implements TextFormat {
    /**
     * CONDITIONS and ICONS run in parallel: a condition's index in the list picks the symbol at
     * the same index, so both must keep the same order and length.
     */
    private static final List<String> CONDITIONS = Arrays.asList("CLEAR", "CLOUDS", "RAIN", "SNOW", "STORM");
    private static final String[] ICONS = {"\u2600", "\u2601", "\u2602", "\u2744", "\u26A1"};
    private final DataProvider dataProvider = new DataProvider();
    private final ForecastDataType type;
    private final ForecastTerm term;

    public ForecastSource(ForecastDataType type, ForecastTerm term) {
        this.type = type;
        this.term = term;
    }

    @Override
    public String getText(Context context, Calendar time) {
        // For HOUR_3 this gives "forecast_hour_3_". Locale.US keeps the lower-casing the same in
        // every device language.
        String key = "forecast_" + this.term.name().toLowerCase(Locale.US) + "_";
        switch (this.type) {
            case TARGET_TIME:
                // Cloned so that adding hours leaves the caller's Calendar unchanged.
                Calendar target = (Calendar) time.clone();
                // Adding to HOUR_OF_DAY rolls over into the next day: 22:00 plus 3 gives 01:00.
                // TOMORROW adds 24 hours, so its weekday is the next one.
                target.add(Calendar.HOUR_OF_DAY, this.term.hours);
                return (this.term == ForecastTerm.TOMORROW ? new WeekdayTextFormat() : new Hour24Format())
                        .getText(context, target);
            case WEATHER_ICON:
                // A condition that is not in the list gives -1 and so shows "--".
                int condition = CONDITIONS.indexOf(this.dataProvider.getString(context, key + "condition"));
                return condition < 0 ? "--" : ICONS[condition];
            case TEMPERATURE_C:
            case TEMPERATURE_F:
                return temperatures(context, key + "temperature_c");
            default:
                // Only the HIGH_LOW types reach this branch. Both keys must be present, giving for
                // example "12/4" in Celsius.
                return temperatures(context, key + "high_c", key + "low_c");
        }
    }

    /** The temperatures under the keys in this type's unit, joined by "/"; "--" if one is missing. */
    private String temperatures(Context context, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            Float value = this.dataProvider.getFloat(context, key);
            if (value == null) {
                return "--";
            }
            // A slash goes before every value except the first. The type's unit converts from
            // Celsius, so a stored 20 shows as "68" for TEMPERATURE_F.
            text.append(text.length() > 0 ? "/" : "").append(this.type.unit.format(value));
        }
        return text.toString();
    }
}
