/*
 * Each term holds how many hours ahead it looks, and that is added to the drawn time to get its
 * target. fromIndex maps 0 to HOUR_3 through 3 to TOMORROW and throws for any other index.
 */
package net.ddroid.engine.layer.text.source;

/** How far ahead a forecast looks; its preference keys start with "forecast_" and its lower-case name. */
public enum ForecastTerm {
    HOUR_3(3), HOUR_6(6), HOUR_9(9), TOMORROW(24);

    final int hours;

    ForecastTerm(int hours) {
        this.hours = hours;
    }

    public static ForecastTerm fromIndex(int index) {
        return values()[index];
    }
}
