package app.search;

/**
 * Empty marker type with no fields or methods.
 */
public final class SearchMarker {
}
