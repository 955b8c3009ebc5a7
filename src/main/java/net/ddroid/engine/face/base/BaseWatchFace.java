/*
 * Runs the face as a wallpaper service. The engine records the surface size, asks the subclass to
 * build its layer groups and draws them over black. A single self-rescheduling tick draws every
 * second, or every minute in ambient, and stops while the face is hidden. Any setting change
 * rebuilds and redraws. An up-touch goes to every group in surface coordinates and is followed by
 * a redraw. No frame is drawn while FaceState is inactive.
 */
package net.ddroid.engine.face.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ddroid.aw.watchface.state.FaceState;
import net.ddroid.engine.layer.LayerGroup;

/**
 * The watch face service. Its engine sizes the face, rebuilds it when a setting changes, draws a
 * frame every second (every minute in ambient) while visible and hands taps to the layer groups.
 */
public abstract class BaseWatchFace extends WallpaperService {
    protected int faceWidth;
    protected int faceHeight;
    protected float scaleFactor = 1.0f;
    /**
     * Replaced whole by attachLayerGroups. It is empty until the first build, so early frames draw
     * only black.
     */
    private List groups = new ArrayList();
    /**
     * Written by the engine on ambient changes. onDraw and the tick's choice of delay both read
     * it.
     */
    private boolean ambient;

    public Context getContext() {
        return this;
    }

    /** Builds the face's layer groups for the current size and settings and attaches them. */
    public abstract List createLayerGroups();

    /**
     * A new empty list on every call.
     */
    public List getComplications() {
        return new ArrayList();
    }

    /** The groups that onDraw draws, in order. */
    public void attachLayerGroups(List groups) {
        this.groups = groups;
    }

    public void onDraw(Canvas canvas, Calendar time) {
        // Cleared every frame because the groups need not cover the whole surface, for example
        // when clipped to a circle.
        canvas.drawColor(Color.BLACK);
        for (Object group : this.groups) {
            ((LayerGroup) group).draw(this, canvas, time, this.ambient);
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new FaceEngine();
    }

    private class FaceEngine extends Engine {
        /**
         * Bound to the main looper, so ticks run on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean visible;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                drawFrame();
                // Reads ambient each time it posts, so the interval follows the mode. restartTicks
                // also cancels and reposts at once when the mode changes.
                handler.postDelayed(this, ambient ? 60000 : 1000);
            }
        };
        // Held here because SharedPreferences keeps its listeners only weakly.
        private final SharedPreferences.OnSharedPreferenceChangeListener settingsListener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                        // Any key, even one no layer reads, rebuilds every group.
                        createLayerGroups();
                        drawFrame();
                    }
                };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            PreferenceManager.getDefaultSharedPreferences(BaseWatchFace.this)
                    .registerOnSharedPreferenceChangeListener(this.settingsListener);
        }

        @Override
        public void onDestroy() {
            // Cleared first so that a frame requested during teardown draws nothing.
            FaceState.getInstance().setActive(false);
            // Stops the tick chain, which would otherwise keep reposting itself after destroy.
            this.handler.removeCallbacks(this.tick);
            PreferenceManager.getDefaultSharedPreferences(BaseWatchFace.this)
                    .unregisterOnSharedPreferenceChangeListener(this.settingsListener);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The size is stored before createLayerGroups so that the build sees the new
            // dimensions.
            faceWidth = width;
            faceHeight = height;
            createLayerGroups();
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Going invisible cancels the tick. Becoming visible draws at once and restarts it.
            restartTicks();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode, long animationDuration) {
            ambient = inAmbientMode;
            restartTicks();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only ACTION_UP counts, so each touch gesture gives one tap however much it moves.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (Object group : groups) {
                    ((LayerGroup) group).onTap(event.getX(), event.getY(), faceWidth, faceHeight);
                }
                // Redraws at once so that a change made by the tap shows before the next tick.
                drawFrame();
            }
        }

        /** Draws a frame now and schedules the next ones, while visible. */
        private void restartTicks() {
            // Removing first keeps a single chain of ticks even when this runs several times in a
            // row.
            this.handler.removeCallbacks(this.tick);
            if (this.visible) {
                this.tick.run();
            }
        }

        private void drawFrame() {
            if (!FaceState.getInstance().isActive()) {
                return;
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface cannot be drawn, and the frame is then
            // skipped.
            if (canvas == null) {
                return;
            }
            onDraw(canvas, Calendar.getInstance());
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
