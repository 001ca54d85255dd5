/*
 * Declares no members; HistoryStorage implements it for lists of history items.
 */
package app.showcase.history;

public interface HistoryStore<T> {
}
