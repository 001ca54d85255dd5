/*
 * Runnable that asks one provider for its advertising id and saves a non-null result in
 * preferences, logging any failure under the provider's service name.
 */
package app.deviceid;

import android.content.Context;

import com.vk.core.preference.Preference;
import com.vk.superapp.core.utils.VKCLogger;

import app.util.text.MessageUtils;

/** Fetches the provider's advertising id and stores it in "device_id_storage" under the provider's key. */
final class DeviceIdFetchTask implements Runnable {

    private final DeviceIdProvider2 provider;
    private final Context context;

    DeviceIdFetchTask(DeviceIdProvider2 provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String id = provider.fetchAdvertisingId(context);
            // A null id writes nothing, so any earlier stored id stays.
            if (id != null) {
                Preference.setString("device_id_storage", provider.getPreferenceKey(), id);
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, is logged here rather than thrown to the running
            // thread.
            VKCLogger.e(MessageUtils.concatStrings(provider.getServiceName(), " fetch failed"), e);
        }
    }
}
