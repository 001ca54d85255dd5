/*
 * Runnable posted to the main thread that logs the country it was built with and hands that value,
 * null included, to the callback.
 */
package u.a.c.country;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import gdpr.model.Country2;

public class CountryNotifier implements Runnable {

    public final Country2 country;

    public final Consumer<Country2> callback;

    public CountryNotifier(CountryFetcher fetcher, Country2 country, Consumer callback) {
        this.country = country;
        this.callback = callback;
    }

    @Override
    public void run() {
        MRGSLog.vp(CountryFetcher.TAG + " fetchCountry result: " + this.country);
        callback.accept(country);
    }
}
