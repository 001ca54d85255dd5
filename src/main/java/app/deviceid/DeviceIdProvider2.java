/*
 * Template for advertising-id providers: each subclass supplies an availability check, the fetch,
 * a preference key and a service name. requestDeviceId checks availability on the calling thread
 * and, only if the check passes, hands a DeviceIdFetchTask for this provider to the executor.
 */
package app.deviceid;

import android.content.Context;

import com.vk.core.preference.Preference;
import com.vk.superapp.core.utils.VKCLogger;

import java.util.concurrent.Executor;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceIdProvider2 {

    public abstract String fetchAdvertisingId(Context ctx) throws Throwable;

    public abstract String getPreferenceKey();

    public abstract String getServiceName();

    public final String getStoredDeviceId() {
        String id = Preference.getString("device_id_storage", getPreferenceKey());

        // An empty stored string is reported as null, so callers see a single "no id" value.
        return id.length() > 0 ? id : null;
    }

    public abstract boolean isAvailable(Context ctx);

    public final void requestDeviceId(Context context, Executor executor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(executor, "executor");
        boolean isAvailable;
        try {
            // An exception from the availability check counts as unavailable, so a failing service
            // only logs and never reaches the executor.
            isAvailable = this.isAvailable(context);
        } catch (Throwable ignored) {
            isAvailable = false;
        }

        if (!isAvailable) {
            String msg = MessageUtils.concatStrings(getServiceName(), " isn't available");
            VKCLogger.i(msg);
            return;
        }

        executor.execute(new DeviceIdFetchTask(this, context));
    }
}
