package ru.pelraro.mrgservice;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK core. So far it holds the application context and hands out the SDK's private
 * preference files.
 */
public class MRGService {
    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /** Keeps the application context, never an activity's. */
    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** A private preference file of the application; throws IllegalStateException before setAppContext. */
    public static SharedPreferences getSharedPreferences(String name) {
        Context context = appContext;
        if (context == null) throw new IllegalStateException("MRGService context is not set");
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
