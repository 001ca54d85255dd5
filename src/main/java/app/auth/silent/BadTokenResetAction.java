/*
 * Rx completion action that records in the superapp kit's preference storage that a bad access
 * token was removed. run initialises Preference with the provider's context, then sets the Boolean
 * entry "badAccessTokenRemoved" in storage "__VK_SUPERAPP_KIT__" to true.
 */
package app.auth.silent;

import android.content.Context;

import auth.AuthRegistrationHost;
import app.ui.utils.AppVersion;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.core.preference.Preference;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class BadTokenResetAction implements Action {
    public final SuperAppAuthProvider provider;

    public BadTokenResetAction(SuperAppAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        AuthRegistrationHost host = this.provider;
        Intrinsics.checkNotNullParameter(host, "this$0");
        VkClientAuthLib vkClientAuthLib = VkClientAuthLib.INSTANCE;
        Context appContext = host.context;
        Intrinsics.checkNotNullParameter(appContext, "context");
        Preference preference = Preference.INSTANCE;
        // Preference must be initialised with the context before getStorage and getEntry are used
        // below.
        preference.init(appContext);
        AppVersion.INSTANCE.getVersionCode(appContext);
        Intrinsics.checkNotNullParameter("__VK_SUPERAPP_KIT__", "name");
        Intrinsics.checkNotNullParameter("badAccessTokenRemoved", "soname");
        // The value returned by exchangeDelay(0L) is passed back to exchangeDelay after the write,
        // so the write happens between the two calls.
        long l = preference.exchangeDelay(0L);
        Preference.Type type = Preference.Type.Boolean;
        Preference.Entry entry = preference.getEntry(Preference.getStorage("__VK_SUPERAPP_KIT__"), type, "__VK_SUPERAPP_KIT__",
                "badAccessTokenRemoved", null);
        ((Preference.MutableEntry) entry).set(Boolean.TRUE);
        preference.exchangeDelay(l);
    }
}
