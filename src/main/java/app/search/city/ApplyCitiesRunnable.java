/*
 * Applies one loaded batch of cities to a CityListAdapter. A null query appends to the default
 * cities list; any other query appends to searchResults. That list is then made visible and the
 * view refreshed. Because it appends, clearing searchResults before a new query falls to
 * DelayedQueryFilter.
 */
package app.search.city;

import java.util.List;

public final class ApplyCitiesRunnable implements Runnable {
    public final CityListAdapter owner;
    public final List cities;
    public final String query;

    public ApplyCitiesRunnable(CityListAdapter cityListAdapter, List list, String str) {
        this.owner = cityListAdapter;
        this.cities = list;
        this.query = str;
    }

    @Override
    public final void run() {
        CityListAdapter adapter = this.owner;
        List loaded = this.cities;

        if (this.query == null) {
            adapter.cities.addAll(loaded);
            adapter.visibleCities = adapter.cities;
        } else {
            adapter.searchResults.addAll(loaded);
            adapter.visibleCities = adapter.searchResults;
        }

        // Runs after the list swap, so the view re-reads getCount and getView from the new
        // visibleCities.
        adapter.notifyDataSetChanged();
    }
}
