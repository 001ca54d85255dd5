package app.search.city;

/**
 * Memberless listener; DelayedQueryFilter casts its listener to this type.
 */
public final class NoOpCityListener implements CityListAdapter.CityAdapterListener {
    public static final NoOpCityListener INSTANCE = new NoOpCityListener();
}
