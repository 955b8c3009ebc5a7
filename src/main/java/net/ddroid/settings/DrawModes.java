/*
 * Holds the string the setting stores to mean the default drawing mode.
 */
package net.ddroid.settings;

/** Values of the always-draw setting. */
public class DrawModes {
    public static final String DEFAULT_MODE = "DEFAULT_MODE";
}
