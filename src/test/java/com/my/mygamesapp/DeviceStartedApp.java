package com.my.mygamesapp;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * Starts GCApp as a device does: a device runs Firebase's and Facebook's init providers before the
 * application's onCreate, and Robolectric installs no content providers, so this GCApp runs those
 * init steps first and then GCApp's own onCreate. It is the application that the activities report to.
 */
public class DeviceStartedApp extends GCApp {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        // Facebook's init provider, which a device runs before onCreate as well.
        FacebookSdk.sdkInitialize(this);
        // A device starts the app in a new process: the SDK's agreement module and remote config start
        // empty, not with an earlier test's application.
        ru.pelraro.mrgservice.MRGSGDPR.MRGSGDPRFactory.instance = null;
        sdk.remote.config.ConfigManager.instance = null;
        // An OpenUDID or vendor id lookup of an earlier test that found no id yet starts anew: it waits for
        // Google's answer on that test's main looper, which Robolectric dropped when the test ended, and
        // every SDK request (it carries the OpenUDID) would queue behind it.
        if (app.udid.OpenUdidManager.INSTANCE != null && app.udid.OpenUdidManager.INSTANCE.openUdid == null) app.udid.OpenUdidManager.INSTANCE = null;
        app.udid.VendorIdProvider vendor = (app.udid.VendorIdProvider) app.udid.VendorIdProvider.getInstance();
        if (vendor.delegate instanceof u.a.c.r0.h.vendor.GoogleVendorIdProvider && !vendor.isAvailable()) vendor.delegate = new u.a.c.r0.h.vendor.GoogleVendorIdProvider();
        // The start command points the SDK at its local host (app.mrgs.host); a test that names none gets a
        // port of this machine where nothing listens, so the SDK's requests are refused at once, not sent
        // to the production host, whose name lookups take as long as the machine's resolver takes.
        if (System.getProperty("app.mrgs.host") == null) {
            try {
                System.setProperty("app.mrgs.host", "http://127.0.0.1:" + app.sdk.api.core.SignedInApiServer.closedPort() + "/");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }
}
