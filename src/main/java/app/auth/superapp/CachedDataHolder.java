/*
 * Keeps a volatile PassportData cache beside its DataProvider; lastUpdated starts at -1.
 */
package app.auth.superapp;

public class CachedDataHolder implements DataSource {

    public volatile PassportData cache;
    public final DataProvider dataProvider;
    public long lastUpdated;

    public CachedDataHolder(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        this.lastUpdated = -1L;
    }
}
