/*
 * A process-wide flag behind one shared instance. BaseWatchFace reads it before every frame and
 * clears it on destroy.
 */
package net.ddroid.aw.watchface.state;

/** Whether the face is built and alive: frames are drawn only while it is active. */
public class FaceState {
    private static final FaceState INSTANCE = new FaceState();
    /**
     * False until setActive(true) is called.
     */
    private boolean active;

    public static FaceState getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
