/*
 * Single-method supplier that returns an untyped Object from get.
 */
package app.bridge.events;

public interface ValueProvider {
    Object get();
}
