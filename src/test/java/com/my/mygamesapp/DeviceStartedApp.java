package com.my.mygamesapp;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.lang.reflect.Method;

/**
 * Starts GCApp as a device does. A device runs Firebase's and Facebook's init providers before the
 * application's onCreate; Robolectric installs no content providers, and GCApp is final, so this application
 * initialises Firebase, then attaches a GCApp to its own base context and runs its onCreate, and
 * hands out GCApp's injector to the activities.
 */
public class DeviceStartedApp extends Application implements HasAndroidInjector {
    public final GCApp app = new GCApp();

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // Facebook's init provider, which a device runs before onCreate as well.
        FacebookSdk.sdkInitialize(this);
        try {
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, getBaseContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.onCreate();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return app.androidInjector();
    }
}
