/*
 * Empty final class with no fields or methods.
 */
package app.pin.keyboard.misc;

public final class KeyboardPlaceholder {
}
