/*
 * Supplies the OK app key as a Callable, so a caller can compute it lazily or on another thread.
 * Before reading the key, it requires AuthLibBridge.config to be set. The config's clientsProvider
 * must also be non-null and of type ClientsHolder.Defaults.ClientsProvider. The returned string
 * comes from app resources for the given context.
 */
package app.auth.oauth;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.auth.internal.AuthLibBridge;

import app.sdk.auth.config.AuthConfig;
import app.clients.config.ClientsHolder;

import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class OkAppKeyProvider implements Callable {
    public final Context context;

    @Override
    public final Object call() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        AuthLibBridge bridge = AuthLibBridge.INSTANCE;
        AuthConfig config = AuthLibBridge.config;
        // An unset config makes Intrinsics throw UninitializedPropertyAccessException, so the
        // throw null after it is never reached.
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        // A provider of another type throws ClassCastException and a null one throws
        // NullPointerException, so the key is read only under this configuration.
        Objects.requireNonNull((ClientsHolder.Defaults.ClientsProvider) config.clientsProvider);
        Intrinsics.checkNotNullParameter(context, "context");
        // The key is resolved through the given context's resources, so it follows that context's
        // configuration.
        String string = context.getString(R.string.vk_odnoklassniki_app_key);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026vk_odnoklassniki_app_key)");
        return string;
    }

    public OkAppKeyProvider(Context context) {
        this.context = context;
    }
}
