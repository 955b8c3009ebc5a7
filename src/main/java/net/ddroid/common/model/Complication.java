package net.ddroid.common.model;

/** A complication slot of the face; the face offers one default slot and sets nothing on it. */
public class Complication {
}
