/*
 * Answers a Boolean callback from a fetched Country2: the answer is true only when the country
 * code is one of CoppaImpl.ukCountries.
 */
package app.coppa;

import android.util.Log;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import ru.pelraro.mrgservice.utils.optional.Consumer;

import gdpr.model.Country2;

public class UkCheckConsumer implements Consumer<Country2> {

    public final CoppaImpl coppaImpl;
    public final Consumer<Boolean> callback;

    public UkCheckConsumer(CoppaImpl coppaImpl, Consumer<Boolean> callback) {
        this.coppaImpl = coppaImpl;
        this.callback = callback;
    }

    @Override
    public void accept(Country2 result) {

        Consumer<Boolean> callback = this.callback;
        boolean isUK = false;

        // A null result or a null country gives false, so each accept still calls the callback
        // once.
        if (result != null && result.country != null) {

            isUK = isUK(result.country);
        }

        callback.accept(isUK);
    }

    private boolean isUK(String sCountry) {

        Log.d("MRGSCOPPA", "isUK: " + sCountry);

        // Uses an exact, case-sensitive match on a set rebuilt on each call; for example, "GB"
        // gives true but "gb" gives false.
        final Set<String> regions = new TreeSet<>(Arrays.asList(CoppaImpl.ukCountries));
        return regions.contains(sCountry);
    }
}
