/*
 * Receives a loaded city list from the server request. It posts the list, with the query it was
 * made for, to the adapter's Handler as an ApplyCitiesRunnable, so adapter lists change only on
 * that Handler's thread.
 */
package app.search.city;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class CitySearchConsumer implements Consumer {
    public final CityListAdapter owner;
    public final String query;

    public CitySearchConsumer(CityListAdapter cityListAdapter, String str) {
        this.owner = cityListAdapter;
        this.query = str;
    }

    @Override
    public final void accept(Object obj) {
        CityListAdapter adapter = this.owner;
        String searchQuery = this.query;

        adapter.handler.post(new ApplyCitiesRunnable(adapter, (List) obj, searchQuery));
    }
}
