/*
 * Fetches a country and region from the MRGS host's country endpoint and caches the result in a
 * process-wide singleton. fetchCountry answers from the cache on the main thread when it holds a
 * value. Otherwise it hands the work to CountryFetchTask on a pool thread, which calls
 * requestCountry and stores what it returns. requestCountry retries failed requests with growing
 * delays, and parseCountry turns the JSON body into a Country2.
 */
package u.a.c.country;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSRestClient;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.service.ServerUrls;
import app.service.ThreadPools;
import gdpr.model.Country2;

/**
 * Class intended to fetch country from the server and cache it.
 */
public class CountryFetcher {

    public final static String TAG = "d";

    public final static CountryFetcher INSTANCE = new CountryFetcher();

    /**
     * Retries allowed after the first attempt, covering steps 0 to 3, so at most four requests are
     * made.
     */
    public static final int ATTEMPTS_COUNT = 3;

    /**
     * Base delay unit between attempts: step n waits n times this value. It is not a request
     * timeout.
     */
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3);

    /**
     * Null until a fetch succeeds; a failed fetch stores null again, so the next fetchCountry call
     * retries.
     */
    public volatile Country2 cachedCountry = null;

    /**
     * Fetch Country Info.
     *
     * @param callback - will be called with fetched result or null.
     *                 Callback always is called in main thread.
     */
    public static void fetchCountry(Consumer<Country2> callback) {
        MRGSLog.function();
        final CountryFetcher instance = INSTANCE;
        if (instance.cachedCountry != null) {
            ThreadPools.postToMainThread(new CountryNotifier(instance, instance.cachedCountry, callback));
        } else {
            ThreadPools.execute(new CountryFetchTask(instance, callback));
        }
    }

    public final Country2 requestCountry(long timeoutMs, int step) {
        boolean sourceModelIsAvailable = false;
        try {
            // A reachability of 0, or an exception while reading it, means no request is made and
            // null is returned, on retry steps too.
            int status = MRGSDevice.instance().getReachability();
            sourceModelIsAvailable = status != 0;
        } catch (Exception e) {
            // treated as no network
        }

        Country2 result = null;
        if (sourceModelIsAvailable) {
            try {
                // Backoff with the 3000 ms unit: step 0 waits 0 ms, step 1 waits 3000 ms, step 2
                // waits 6000 ms and step 3 waits 9000 ms.
                Thread.sleep(step * timeoutMs);

                MRGSRestClient rest = new MRGSRestClient(MRGService.getMRGSHost().getBaseUrl() + "country");
                rest.connectTimeout = 5000;
                rest.readTimeout = 5000;
                rest.execute(MRGSRestClient.RequestMethod.GET);

                if (rest.responseCode != HttpURLConnection.HTTP_OK) {
                    // Non-200 responses are thrown so that they take the same retry path as
                    // network errors.
                    throw new IOException("status code: " + rest.responseCode + " reason phrase: " + rest.message);
                }

                String response = rest.response;
                result = parseCountry(response);
            } catch (Throwable e) {
                MRGSLog.error(TAG + " cannot fetch country cause: " + e.getMessage(), e);
                // Recursion stops at step 3, and the last failure leaves result null.
                if (step < ATTEMPTS_COUNT) {
                    MRGSLog.vp(TAG + " retry fetch country.");
                    result = requestCountry(timeoutMs, step + 1);
                }
            }
        }
        return result;
    }

    public final Country2 parseCountry(String response) {
        Country2 model = null;
        // An empty body or unparsable JSON both yield null; missing keys leave country or region
        // null.
        if (!TextUtils.isEmpty(response)) {
            MRGSMap map = MRGSJson.mapWithString(response);
            if (map != null) {
                model = new Country2();
                model.country = (String) map.get("country");
                model.region = (String) map.get("region");

                MRGSLog.vp(TAG + " fetching country result: " + model.toString());
            } else {
                MRGSLog.vp(TAG + " Cannot convert response: " + response);
            }
        } else {
            MRGSLog.vp(TAG + " Cannot fetch country cause: The response is empty.");
        }
        return model;
    }
}
