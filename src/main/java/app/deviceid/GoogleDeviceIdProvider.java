/*
 * Advertising-id provider backed by Google Play services, used through its single INSTANCE.
 */
package app.deviceid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleDeviceIdProvider extends DeviceIdProvider2 {

    public static final GoogleDeviceIdProvider INSTANCE = new GoogleDeviceIdProvider();

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Play services must report exactly 0 for the required client version; any other status,
        // including ones the user could resolve by updating, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
    }

    @Override
    public String fetchAdvertisingId(Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread; its
        // checked exceptions propagate to whatever runs the fetch.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    @Override
    public String getServiceName() {
        // The service name appears in the "isn't available" log line, while the preference key
        // selects where this provider's id is stored.
        return "google_device_id";
    }

    @Override
    public String getPreferenceKey() {
        return "googleDeviceId";
    }
}
