package ru.pelraro.mrgservice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.service.ActivityStack;
import app.service.ConfigParser;
import app.service.ModuleList;
import app.service.ServerUrls;
import app.service.ServiceHost;

/**
 * The SDK core. So far it holds the application context and hands out the SDK's private
 * preference files.
 */
public class MRGService {
    private static volatile Context appContext;
    private static MRGService instance;
    private static volatile ServiceHost host;

    /** The options read from MRGService.xml (crash reports, debug, test device...). */
    public static final ConfigParser options = new ConfigParser();

    /** The started activities, the latest first. */
    public final ActivityStack activityStack = new ActivityStack();
    /** The SDK modules that hear the activity lifecycle. */
    public final ModuleList modules = new ModuleList();
    /** How many activities are started; 0 means the app is in the background. */
    public int activitiesCount;
    /** True from the first activity start to the last activity stop. */
    public boolean appRunning;
    /** Set by the first session start in this process; null before it. */
    public Object processSession;
    /** The server's time in seconds once a response told it, else 0. */
    public volatile int serverTime;

    /** True once the SDK has its application context. */
    public static boolean isInitialized() {
        return appContext != null;
    }

    /** True once the SDK service runs, that is, once it has its application context. */
    public static boolean getIsRunService() {
        return appContext != null;
    }

    /** The activity started last and not stopped yet, or null. */
    public Activity getCurrentActivity() {
        return activityStack.getTopActivity();
    }

    public int getServerTime() {
        return serverTime;
    }

    public static synchronized MRGService instance() {
        if (instance == null) instance = new MRGService();
        return instance;
    }

    /** The SDK's server; the production host unless setMRGSHost pointed it elsewhere (a local server, say). */
    public static ServiceHost getMRGSHost() {
        ServiceHost current = host;
        return current != null ? current : new ServerUrls();
    }

    /** Points the SDK at another server; null restores the production host. */
    public static void setMRGSHost(ServiceHost serviceHost) {
        host = serviceHost;
    }

    /** The listener hears the results of the requests whose GET action is the given one. */
    public void registerTransferManagerDelegate(String action, MRGSTransferManager.TransferListener listener) {
        MRGSTransferManager.registerDelegate(action, listener);
    }

    public void unregisterTransferManagerDelegate(String action, MRGSTransferManager.TransferListener listener) {
        MRGSTransferManager.unregisterDelegate(action, listener);
    }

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

    /** A private preference file of the application, through the given context. */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
