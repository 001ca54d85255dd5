/*
 * Collects what auth library setup starts from for one Application: a ClientHelper and a
 * VkClientAuthLibConfig.Builder, both built from it. It also holds tracker settings, first built
 * with null and false arguments and mask 15, which are the only field that can be replaced.
 */
package app.auth;

import android.app.Application;

import com.vk.auth.main.VkClientAuthLibConfig;

import app.core.sdk.config.client.ClientHelper;
import app.tracking.MyTrackerConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AuthLibInitializer {
    public final Application app;
    public final ClientHelper clientHelper;
    public final VkClientAuthLibConfig.Builder configBuilder;
    public MyTrackerConfig settings;

    public AuthLibInitializer(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        clientHelper = new ClientHelper(app);
        configBuilder = new VkClientAuthLibConfig.Builder(app);
        settings = new MyTrackerConfig(null, false, false, null, 15);
    }
}
