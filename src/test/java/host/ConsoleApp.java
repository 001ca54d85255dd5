package host;

import android.provider.Settings;

import app.sdk.api.core.ApiHosts;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.data.GCStatManager;

import java.io.IOException;
import java.security.SecureRandom;

import stub.server.LocalApiServer;
import stub.server.LocalStatServer;
import stub.server.SdkHostServer;

/**
 * The application of a start-command run: starts the local servers on free ports of 127.0.0.1,
 * points the app's host settings at them, then starts the app as a device does (DeviceStartedApp:
 * Firebase, then GCApp).
 */
public class ConsoleApp extends DeviceStartedApp {
    static LocalApiServer api;
    static LocalStatServer stat;
    static SdkHostServer sdk;

    @Override
    public void onCreate() {
        try {
            api = new LocalApiServer(0);
            api.start();
            stat = new LocalStatServer(0);
            stat.start();
            sdk = new SdkHostServer(0);
            sdk.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ApiHosts.apiHost = api.baseUrl();
        ApiHosts.oauthHost = api.baseUrl();
        ApiHosts.checkoutHost = api.baseUrl();
        GCStatManager.setStatUrl(stat.url());
        System.setProperty("app.mrgs.host", sdk.baseUrl());
        // A device has an id (Robolectric's has none); the stat uploads carry it.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new SecureRandom().nextLong()));
        // No biometrics enrolled until a "biometrics" line; the device's key store.
        DeviceBiometrics.enroll(this, false);
        super.onCreate();
    }

    /** Whether url is on one of this run's local servers, whose pages a WebView of the run fetches. */
    static boolean isLocal(String url) {
        return url != null && api != null && (url.startsWith(api.baseUrl()) || url.startsWith(sdk.baseUrl()));
    }

    static void stopServers() {
        if (api != null) {
            api.stop();
        }
        if (stat != null) {
            stat.stop();
        }
        if (sdk != null) {
            sdk.stop();
        }
    }
}
