/*
 * Advertising-id provider backed by Huawei Mobile Services, used through its single INSTANCE.
 */
package app.deviceid;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import kotlin.jvm.internal.Intrinsics;

public final class HuaweiDeviceIdProvider extends DeviceIdProvider2 {

    public static final HuaweiDeviceIdProvider INSTANCE = new HuaweiDeviceIdProvider();

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Availability is whatever the HMS client reports; the base class treats a thrown
        // exception as unavailable.
        return AdvertisingIdClient.isAdvertisingIdAvailable(context);
    }

    @Override
    public String fetchAdvertisingId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    @Override
    public String getServiceName() {
        // Its own service name and preference key keep its stored id apart from the Google
        // provider's.
        return "huawei_device_id";
    }

    @Override
    public String getPreferenceKey() {
        return "huaweiDeviceId";
    }
}
