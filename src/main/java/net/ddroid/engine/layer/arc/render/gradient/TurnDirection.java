/*
 * The two values ArcInfo.direction can hold besides null.
 */
package net.ddroid.engine.layer.arc.render.gradient;

/** The way an arc turns from its start angle. */
public enum TurnDirection {
    ANTI_CLOCKWISE_LEFT_TURN, CLOCKWISE_RIGHT_TURN
}
