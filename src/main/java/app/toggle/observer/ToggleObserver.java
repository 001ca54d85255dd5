/*
 * Declares an empty interface that has no methods to implement.
 */
package app.toggle.observer;

public interface ToggleObserver {
}
