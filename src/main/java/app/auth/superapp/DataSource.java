/*
 * Marker type for passport data sources; PassportPresenter casts its instance to CachedDataHolder.
 */
package app.auth.superapp;

public interface DataSource {
}
