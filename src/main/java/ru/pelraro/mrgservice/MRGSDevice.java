package ru.pelraro.mrgservice;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.Locale;

import app.auth.core.SdkUtils;
import app.service.ThreadPools;
import app.udid.AdvertisingIdProvider;
import app.udid.OpenUdidManager;
import app.udid.RetrieveUdidTask;
import ru.pelraro.mrgservice.utils.optional.Consumer;
import u.a.c.r0.h.advertising.GoogleAdvertisingIdProvider;

/**
 * Facts about the device the SDK runs on, read from the Android APIs.
 */
public class MRGSDevice {

    /** Receives the device dictionary of getSendDictionary (an MRGSMap). */
    public interface Callback {
        void callback(Object object);
    }

    /** Receives the OpenUDID. */
    public interface CallbackOpenUDID {
        void result(String openUDID);
    }

    /** Hears when the advertising id becomes known or cannot be had. */
    public interface AdvertisingIdCallback {
        void onSuccess(String id);

        void onFailure(Exception error);
    }

    private static MRGSDevice instance;

    /** The memory snapshot of getHwMemoryUse; cleared to take a fresh one. */
    public volatile MRGSMap hwMemoryUse;

    public static synchronized MRGSDevice instance() {
        if (instance == null) instance = new MRGSDevice();
        return instance;
    }

    /** The advertising id, or null while unknown (an all-zero id counts as unknown). */
    public String getAdvertisingId() {
        return SdkUtils.getAdvertisingId();
    }

    /**
     * Hands the callback the advertising id, on the main thread: resolved on a background thread
     * through AdvertisingIdProvider over the delegate that the SDK's start chose (Google's
     * GoogleAdvertisingIdProvider before the start; it keeps the first answer), or the failure
     * where the service gives none.
     */
    public void getAdvertisingId(final AdvertisingIdCallback callback) {
        final AdvertisingIdProvider provider = (AdvertisingIdProvider) AdvertisingIdProvider.getInstance();
        if (provider.delegate == null) provider.delegate = GoogleAdvertisingIdProvider.getInstance();
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String id = provider.resolve(MRGService.getAppContext()).getId();
                    ThreadPools.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(id);
                        }
                    });
                } catch (Throwable t) {
                    final Exception error = t instanceof Exception ? (Exception) t : new Exception(t);
                    ThreadPools.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(error);
                        }
                    });
                }
            }
        });
    }

    public boolean isAdvertisingIdSet() {
        return SdkUtils.hasAdvertisingId();
    }

    /**
     * Hands the OpenUDID to the callback once RetrieveUdidTask has found it on the OpenUDID thread
     * (OpenUdidManager.executor): the one in memory or storage, else the advertising id, else the
     * vendor id, else the device's own. A caller on the main thread gets it there; any other gets
     * it on the OpenUDID thread.
     */
    public void getOpenUDID(final CallbackOpenUDID callback) {
        OpenUdidManager manager = OpenUdidManager.getInstance();
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        manager.executor.execute(new RetrieveUdidTask(manager, new Consumer<String>() {
            @Override
            public void accept(String openUDID) {
                callback.result(openUDID);
            }
        }, onMainThread, MRGService.getAppContext()));
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getSystemName() {
        return "Android";
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 0 without a connected network, 1 on Wi-Fi, 2 on any other network. */
    public int getReachability() {
        Context context = MRGService.getAppContext();
        if (context == null) return 0;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** The application window width in pixels. */
    public int getApplicationWidth() {
        return displayMetrics().widthPixels;
    }

    /** The application window height in pixels. */
    public int getApplicationHeight() {
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        Context context = MRGService.getAppContext();
        return context == null ? new DisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    /**
     * The memory in use: the device's total and available memory and this process's heap, in
     * bytes. Taken once and kept in hwMemoryUse until that is cleared.
     */
    public MRGSMap getHwMemoryUse() {
        MRGSMap snapshot = hwMemoryUse;
        if (snapshot != null) return snapshot;
        snapshot = new MRGSMap();
        Context context = MRGService.getAppContext();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            snapshot.addObject("totalMem", info.totalMem).addObject("availMem", info.availMem);
        }
        Runtime runtime = Runtime.getRuntime();
        snapshot.addObject("appMemory", runtime.totalMemory() - runtime.freeMemory());
        hwMemoryUse = snapshot;
        return snapshot;
    }

    /**
     * The device dictionary sent with session requests: ids, system, model, locale, screen,
     * network and memory. The callback gets it as an MRGSMap once the OpenUDID is known, on the
     * thread that getOpenUDID answers on.
     */
    public void getSendDictionary(final Callback callback) {
        getOpenUDID(new CallbackOpenUDID() {
            @Override
            public void result(String openUDID) {
                callback.callback(sendDictionary(openUDID));
            }
        });
    }

    private MRGSMap sendDictionary(String openUDID) {
        MRGSMap data = new MRGSMap();
        data.addObject("openUDID", openUDID);
        if (isAdvertisingIdSet()) data.addObject("idfa", getAdvertisingId());
        if (SdkUtils.hasDeviceId()) data.addObject("idfv", SdkUtils.getDeviceId());
        data.addObject("systemName", getSystemName());
        data.addObject("systemVersion", getSystemVersion());
        data.addObject("model", Build.MODEL);
        data.addObject("manufacturer", Build.MANUFACTURER);
        data.addObject("country", getCountry());
        data.addObject("language", getLanguage());
        data.addObject("width", getApplicationWidth());
        data.addObject("height", getApplicationHeight());
        data.addObject("reachability", getReachability());
        data.addObject("memory", getHwMemoryUse());
        return data;
    }
}
