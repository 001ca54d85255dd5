package app.core.sdk.config.client;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

/**
 * The client app that the auth library is set up for (AuthLibInitializer builds one from it).
 * Written from its one caller, which reads no member of it but the application it holds.
 */
public final class ClientHelper {
    public final Application app;

    public ClientHelper(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }
}
