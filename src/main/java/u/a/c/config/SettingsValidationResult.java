package u.a.c.config;

import ru.pelraro.mrgservice.MRGSMap;

/**
 * Result of settings validation.
 */
public class SettingsValidationResult {

    /**
     * Whether the MyTracker app id is invalid.
     */
    public final boolean mytrackerAppIdInvalid;

    /**
     * Whether the platform setting is invalid.
     */
    public final boolean platformInvalid;

    /**
     * Whether the MyTracker app id is empty.
     */
    public final boolean mytrackerAppIdEmpty;

    /**
     * Checks if payments secret has empty value.
     */
    public final boolean paymentsSecretEmpty;

    /**
     * Whether the notifications certificate is empty.
     */
    public final boolean notificationsCertificateEmpty;

    /**
     * Returns invalid payments setting or an empty string.
     */
    public final String paymentsSettingsInvalid;

    /**
     * Whether the MyGames client id is invalid.
     */
    public final boolean mygamesClientIdInvalid;

    public SettingsValidationResult(MRGSMap map) {

        // A missing key reads as 0, so each flag defaults to false; any nonzero number sets it.
        mytrackerAppIdInvalid = (int)map.get("ivalid_mytracker_app_id", 0) != 0;
        platformInvalid = (int)map.get("ivalid_platform", 0) != 0;
        mytrackerAppIdEmpty = (int)map.get("empty_mytracker_app_id", 0) != 0;
        paymentsSecretEmpty = (int)map.get("empty_payments_secret", 0) != 0;
        notificationsCertificateEmpty = (int)map.get("empty_notifications_certificate", 0) != 0;
        // A missing key gives an empty string, never null.
        paymentsSettingsInvalid = (String)map.get("invalid_payments_settings", "");
        // The null default lets a missing key be told apart; a missing key or a value of any other
        // type means false.
        Object mygamesId = map.get("invalid_mygames_client_id", null);

        // The flag may come either as a boolean or as an integer
        if (mygamesId instanceof Boolean) {
            mygamesClientIdInvalid = (Boolean) mygamesId;
        } else if (mygamesId instanceof Integer) {
            mygamesClientIdInvalid = (int) map.get("invalid_mygames_client_id", 0) != 0;
        } else {
            mygamesClientIdInvalid = false;
        }
    }
}
