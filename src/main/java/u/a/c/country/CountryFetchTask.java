/*
 * Background job that fills the fetcher's country cache when it is empty, then posts the cached
 * value, possibly null, to the main thread for the callback.
 */
package u.a.c.country;

import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.service.ThreadPools;

public class CountryFetchTask implements Runnable {

    public final CountryFetcher fetcher;
    public final Consumer callback;

    public CountryFetchTask(CountryFetcher fetcher, Consumer callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (this) {
            // A null cache means no earlier fetch succeeded, so the request and its retries run
            // again.
            if (fetcher.cachedCountry == null) {
                fetcher.cachedCountry = fetcher.requestCountry(CountryFetcher.TIMEOUT_MS, 0);
            }

            ThreadPools.postToMainThread(new CountryNotifier(fetcher, fetcher.cachedCountry, callback));
        }
    }
}
