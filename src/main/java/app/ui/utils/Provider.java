/*
 * Generic interface with no methods; ThreadLocalProvider implements it.
 */
package app.ui.utils;

public interface Provider<T> {
}
