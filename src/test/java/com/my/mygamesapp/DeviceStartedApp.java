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
        super.onCreate();
    }
}
