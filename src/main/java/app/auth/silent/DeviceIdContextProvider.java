/*
 * Gives DeviceIdProvider a fixed Android Context through its Source interface. The context is
 * null-checked at construction and returned unchanged by every getContext call.
 */
package app.auth.silent;

import android.content.Context;

import com.vk.core.util.DeviceIdProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdContextProvider implements DeviceIdProvider.Source {
    public final Context context;

    public DeviceIdContextProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

}
