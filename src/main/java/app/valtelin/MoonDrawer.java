/*
 * Adapts a MoonPhaseItem to the dial's drawer interface, choosing grey or colour from the ambient
 * flag and the face's black-white mode.
 */
package app.valtelin;

import android.graphics.Canvas;

import java.util.Calendar;

import net.ddroid.engine.layer.gauge.DialCollection;
import net.ddroid.engine.layer.moon.MoonPhaseItem;

/** Draws the moon on the dial; in ambient it is grey unless the black-white mode keeps colour. */
class MoonDrawer implements DialCollection.Drawer {
    private final ValtelinWatchFace face;
    private final MoonPhaseItem item;

    MoonDrawer(ValtelinWatchFace face, MoonPhaseItem item) {
        this.face = face;
        this.item = item;
    }

    @Override
    public void draw(Canvas canvas, Calendar time, boolean ambient) {
        // Grey only in ambient. Calling equals on the literal accepts a null mode, and a null mode
        // also greys.
        this.item.draw(canvas, time, ambient && !"DRAWING_COLORED_MODE".equals(this.face.blackWhiteMode));
    }
}
