/*
 * Picks the separator from the parity of the second alone, so 15:07:08 shows ":" and 15:07:09
 * shows a space.
 */
package net.ddroid.engine.layer.text.format;

import android.content.Context;

import java.util.Calendar;

import net.ddroid.common.model.TextFormat;

/** A colon that blinks: shown on even seconds, a space on odd ones. */
public class SeparatorFormat implements TextFormat {
    @Override
    public String getText(Context context, Calendar time) {
        return time.get(Calendar.SECOND) % 2 == 0 ? ":" : " ";
    }
}
