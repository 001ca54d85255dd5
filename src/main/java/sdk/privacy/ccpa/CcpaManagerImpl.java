/*
 * Builds the CCPA settings on the "mrgsccpa" preferences. Construction first pushes the saved
 * sharing choice to the external SDKs, then starts a country lookup. The lookup result lands in
 * "is_under_ccpa" only when CountryFetcher delivers it, so isUnderCcpa reads false until then.
 * setUserPreference only stores the choice; the SDKs follow it the next time syncExternalSdks
 * runs.
 */
package sdk.privacy.ccpa;

import android.app.Activity;
import android.util.Log;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.ccpa.privacy.PrivacyMediator;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import u.a.c.country.CountryFetcher;
import gdpr.model.Country2;
import sdk.privacy.ccpa.sharing.ExternalSdk;

/**
 * Stores CCPA flags in the "mrgsccpa" preferences and applies the sharing choice to each
 * ExternalSdk in mediator.libraries.
 */
public class CcpaManagerImpl extends CcpaManager {

    public final CcpaStorage storage;
    public final PrivacyMediator mediator;

    public CcpaManagerImpl(Activity activity) {
        super();

        storage = new CcpaStorage(activity);
        mediator = new PrivacyMediator(activity);

        syncExternalSdks();
        // The country check runs as the privacy part starts: it stores whether the user is under CCPA.
        fetchCountryInfo();
    }

    /**
     * Once the flag is true, the lookup is skipped, so this code never clears it. While the flag
     * is false, each call fetches again and rewrites it.
     */
    public void fetchCountryInfo() {

        boolean isUnderCcpa = storage.getPreferences().getBoolean("is_under_ccpa", false);
        if (!isUnderCcpa) {

            CountryFetcher.fetchCountry(new Consumer<Country2>() {
                @Override
                public void accept(Country2 userCountry) {

                    // A null result leaves the stored flag as it was.
                    if (userCountry == null) {
                        return;
                    }

                    Log.v("MRGSGDPR",
                        String.format("Received country and region info for CCPA - country: %s, region: %s", userCountry.country, userCountry.region)
                    );

                    // Both comparisons ignore case. For example, country "us" with region "ca"
                    // stores true, while "US" with region "NY" stores false.
                    boolean isUs = "US".equalsIgnoreCase(userCountry.country);
                    boolean isCa = "CA".equalsIgnoreCase(userCountry.region);

                    storage.getPreferences().edit()
                        .putBoolean("is_under_ccpa", isUs && isCa)
                        .apply();
                }
            });

        } else {
            String format = "Skip fetch a country cause: User already under CCPA";
            Log.v("MRGSGDPR", format);
        }
    }

    /**
     * Returns 0 until a preference has been stored.
     */
    public int getUserPreference() {
        return storage.getPreferences().getInt("ccpa_user_preference", 0);
    }

    public boolean isUnderCcpa() {
        return storage.getPreferences().getBoolean("is_under_ccpa", false);
    }

    public void setUserPreference(int ccpaUserPreference) {

        if (ccpaUserPreference < 0 || ccpaUserPreference > 1) {
            ccpaUserPreference = 0;
        }

        storage.getPreferences().edit()
            .putInt("ccpa_user_preference", ccpaUserPreference)
            .apply();
    }

    /**
     * Preference 1 marks the SDKs as disabled and calls preventShareData on each library, on every
     * run. Any other value calls allowShareData only if the SDKs were disabled before, so SDKs
     * that were never disabled are left alone.
     */
    public final void syncExternalSdks() {

        int userPreference = getUserPreference();
        if (userPreference == 1) {

            Log.v("MRGSGDPR", "Disabling all external SDKs CCPA settings");

            storage.getPreferences().edit()
                .putBoolean("has_disabled_external_sdks", true)
                .apply();

            MRGSLog.function();
            for (ExternalSdk sdk : mediator.libraries) {
                sdk.preventShareData();
            }

        } else if (storage.getPreferences().getBoolean("has_disabled_external_sdks", false)) {

            Log.v("MRGSGDPR", "Enabling all external SDKs CCPA settings");

            storage.getPreferences().edit()
                .putBoolean("has_disabled_external_sdks", false)
                .apply();

            MRGSLog.function();
            for (ExternalSdk sdk : mediator.libraries) {
                sdk.allowShareData();
            }
        }
    }
}
