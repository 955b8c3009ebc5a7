/*
 * Flips the stored time-format setting on each gauge tap. The write reaches BaseWatchFace's
 * settings listener, which rebuilds the face.
 */
package app.valtelin;

import android.preference.PreferenceManager;

import net.ddroid.engine.layer.gauge.ValteLinGauge;

/**
 * A tap on the gauge switches the hours between 24-hour and 12-hour without a leading zero. It
 * writes the setting; the face rebuilds itself when a setting changes.
 */
class TouchHandler implements ValteLinGauge.TouchListener {
    private final ValtelinWatchFace face;

    TouchHandler(ValtelinWatchFace face) {
        this.face = face;
    }

    @Override
    public void onTouch() {
        // Only "24H" leads to the 12-hour setting. Any other value, null included, leads to "24H".
        String next = "24H".equals(this.face.timeFormat) ? "12H_NO_ZERO_FRONT" : "24H";
        PreferenceManager.getDefaultSharedPreferences(this.face.getContext()).edit()
                .putString("android_wear_wface_extra_prop_time_format_value", next)
                .apply();
    }
}
