package ru.pelraro.mrgservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.service.ActivityStack;
import app.service.ActivityStartHandler;
import app.service.ConfigParser;
import app.service.ModuleList;
import app.service.ServerUrls;
import app.service.ServiceHost;
import app.service.TransferLoop;
import app.service.ThreadPools;
import app.service.UploadQueue;
import app.udid.AdvertisingIdProvider;
import app.udid.IdUpdateTask;
import app.udid.NullIdProvider;
import app.udid.VendorIdProvider;
import app.udid.VendorIdUpdateTask;
import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;
import sdk.remote.config.ConfigLoader;
import sdk.remote.config.ConfigManager;
import u.a.c.r0.h.advertising.GoogleAdvertisingIdProvider;
import u.a.c.r0.h.advertising.HuaweiAdvertisingIdProvider;
import u.a.c.r0.h.vendor.GoogleVendorIdProvider;
import u.a.c.r0.h.vendor.HuaweiVendorIdProvider;
import u.a.c.r0.lifecycle.ActivityEventDispatcher;
import u.a.c.r0.lifecycle.PendingActivityEventDispatcher;
import u.a.c.r0.lifecycle.SessionActivityTracker;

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
    public final ModuleList moduleList = new ModuleList();
    /** How many activities are started; 0 means the app is in the background. */
    public int activitiesCount;
    /** True from the first activity start to the last activity stop. */
    public boolean inForeground;
    /** A session counter that the last activity's stop resets to 0 (d_3). */
    public int d_3;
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

    /**
     * The SDK's server: the host that setMRGSHost gave, else the system property app.mrgs.host
     * (a base URL such as http://127.0.0.1:8081/, e.g. the local stub.server.SdkHostServer), else
     * the production host; the property is read each time the base URL is asked for.
     */
    public static ServiceHost getMRGSHost() {
        ServiceHost current = host;
        return current != null ? current : SETTING_HOST;
    }

    /** The host of the app.mrgs.host setting, read at each use, else the production host. */
    private static final ServiceHost SETTING_HOST = () -> {
        String setting = System.getProperty("app.mrgs.host");
        if (setting == null || setting.isEmpty()) return new ServerUrls().getBaseUrl();
        return setting.endsWith("/") ? setting : setting + "/";
    };

    /** The transfer loop's thread, started once by start(). */
    private static Thread transferThread;

    /**
     * Starts the SDK once the context is set. Once a process: reads MRGService.xml (options), gives
     * the device-id providers their delegates and warms them (setUpIdProviders), and starts the send
     * loops: the transfer loop (TransferLoop, the queued MRGSMap requests) and the upload queue of
     * metrics and tracker events (UploadQueue, its results through uploadResults). Then, at each
     * call (the app makes one, at its start), the agreement's version handler is registered for the
     * remote config and the config is requested on the upload queue.
     */
    public static synchronized void start() {
        if (!isInitialized()) return;
        trackActivities();
        if (transferThread == null) {
            options.load(appContext);
            setUpIdProviders();
            transferThread = new Thread(new TransferLoop(), "MRGSTransferManagerThread");
            transferThread.setDaemon(true);
            transferThread.start();
            UploadQueue.startSending(uploadResults);
        }
        ConfigLoader config = (ConfigLoader) ConfigManager.getInstance();
        ConfigManager.ConfigListener versionHandler = ((MRGSGDPRImpl) MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR()).getVersionHandler(appContext);
        if (!config.configListeners.contains(versionHandler)) config.configListeners.add(versionHandler);
        config.requestConfig();
    }

    /**
     * The upload queue's results: the remote config's answer (its action "config") and a failed
     * config request go to the config loader, the others to the dispatcher by their GET action.
     */
    private static final MRGSTransferManager.TransferListener uploadResults = new MRGSTransferManager.TransferListener() {
        @Override
        public void uploadFinished(String response, MRGSMap request) {
            MRGSMap answer = MRGSJson.mapWithString(response);
            if (answer != null && "config".equals(answer.valueForKey("action"))) {
                ((ConfigLoader) ConfigManager.getInstance()).uploadFinished(response, request);
            } else {
                MRGSTransferManager.dispatcher.uploadFinished(response, request);
            }
        }

        @Override
        public void uploadFailed(MRGSMap response, String error, MRGSMap request) {
            Object url = response == null ? null : response.get("url");
            if (url != null && url.toString().endsWith("/config")) {
                ((ConfigLoader) ConfigManager.getInstance()).uploadFailed(response, error, request);
            } else {
                MRGSTransferManager.dispatcher.uploadFailed(response, error, request);
            }
        }
    };

    /**
     * Gives the advertising-id and vendor-id providers their delegates: Huawei's where the billing
     * option of MRGService.xml is "huawei", else Google's where Google's client library is in the
     * app, else NullIdProvider; then resolves both ids once in the background (IdUpdateTask,
     * VendorIdUpdateTask), so SdkUtils and the OpenUDID lookup (RetrieveUdidTask) find them.
     */
    private static void setUpIdProviders() {
        boolean huawei = "huawei".equals(options.billingProvider);
        AdvertisingIdProvider advertising = (AdvertisingIdProvider) AdvertisingIdProvider.getInstance();
        advertising.delegate = huawei ? new HuaweiAdvertisingIdProvider()
                : hasClass("com.google.android.gms.ads.identifier.AdvertisingIdClient") ? GoogleAdvertisingIdProvider.getInstance() : new NullIdProvider();
        VendorIdProvider vendor = (VendorIdProvider) VendorIdProvider.getInstance();
        vendor.delegate = huawei ? new HuaweiVendorIdProvider()
                : hasClass("com.google.android.gms.appset.AppSet") ? new GoogleVendorIdProvider() : new NullIdProvider();
        ThreadPools.execute(new IdUpdateTask(advertising));
        ThreadPools.execute(new VendorIdUpdateTask(vendor));
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name, false, MRGService.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** The application whose activity starts and stops the SDK hears. */
    private static Application trackedApp;

    /**
     * Lets the SDK hear the application's activity starts and stops, once per application:
     * SessionActivityTracker hands them to the dispatcher, whose listener (ActivityStartHandler)
     * keeps the started activities (getCurrentActivity) and the session.
     */
    private static void trackActivities() {
        if (!(appContext instanceof Application) || appContext == trackedApp) return;
        trackedApp = (Application) appContext;
        ActivityEventDispatcher dispatcher = ActivityEventDispatcher.getInstance();
        trackedApp.registerActivityLifecycleCallbacks(new SessionActivityTracker((PendingActivityEventDispatcher) dispatcher));
        dispatcher.setListener(new ActivityStartHandler(instance()));
    }

    /** The activities count as started, the state in which MessageHandler turns sending on (a()). */
    public boolean a() {
        return inForeground;
    }

    /** Hears the server data and promo banners that the service's handler receives (q). */
    public interface ServerDataListener {
        void loadServerDataDidFinished(MRGSMap data);

        void loadPromoBannersDidFinished(MRGSMap data);
    }

    /** The listener of ServiceMessageHandler's results (q); by default it only logs them. */
    public static volatile ServerDataListener q = new ServerDataListener() {
        @Override
        public void loadServerDataDidFinished(MRGSMap data) {
            MRGSLog.d("server data: " + data.size() + " entries");
        }

        @Override
        public void loadPromoBannersDidFinished(MRGSMap data) {
            MRGSLog.d("promo banners: " + data.size() + " entries");
        }
    };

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
        return new app.service.PrefsWrapper(context, name);
    }

    /** A private preference file of the application, through the given context. */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return new app.service.PrefsWrapper(context, name);
    }
}
