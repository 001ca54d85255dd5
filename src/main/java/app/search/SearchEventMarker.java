package app.search;

/**
 * Stateless marker type; ClearEventPredicate lets only instances of it through.
 */
public final class SearchEventMarker {
}
