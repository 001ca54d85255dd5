package app.sdk.core.auth;

import android.app.Application;
import android.content.Context;

import app.auth.anonymous.ApiManagerProvider;

import com.vk.superapp.core.utils.ExecutorProvider;
import com.vk.superapp.core.utils.WebLogger;

import java.io.File;

import kotlin.Lazy;

import okhttp3.HttpUrl;

/**
 * Settings of the super-app part that its API core reads: the context, where its API manager
 * comes from, the remote-config and call settings, the API URL of plain GET calls, the device id
 * and the app's store details; for the browser part also its data directory, its executors and the
 * feature switches of the SDK.
 */
public final class SuperappConfig {
    public final Context context;
    public final ApiManagerProvider apiProvider;
    public final FeatureSettings featureSettings;
    public final ApiConfig apiConfig;
    public final Lazy<String> deviceId;
    public final AppInfo appInfo;
    public final File dataDir;
    public final ExecutorProvider executorProvider;
    public final Features features;

    public SuperappConfig(Context context, ApiManagerProvider apiProvider, FeatureSettings featureSettings,
                          ApiConfig apiConfig, Lazy<String> deviceId, AppInfo appInfo,
                          File dataDir, ExecutorProvider executorProvider, Features features) {
        this.context = context;
        this.apiProvider = apiProvider;
        this.featureSettings = featureSettings;
        this.apiConfig = apiConfig;
        this.deviceId = deviceId;
        this.appInfo = appInfo;
        this.dataDir = dataDir;
        this.executorProvider = executorProvider;
        this.features = features;
    }

    /** The application that context belongs to. */
    public Application getApp() {
        return (Application) context.getApplicationContext();
    }

    /**
     * Name of the preferences that hold the encrypted values, whether the browser logs its debug
     * messages, and an outside logger (may be null) that receives every WebLogger message.
     */
    public static final class Features {
        public final String encryptedPrefsKey;
        public final boolean enabled;
        public final WebLogger.Logger logger;

        public Features(String encryptedPrefsKey, boolean enabled, WebLogger.Logger logger) {
            this.encryptedPrefsKey = encryptedPrefsKey;
            this.enabled = enabled;
            this.logger = logger;
        }
    }

    /** Remote config endpoint and name; timeout (ms, 0 keeps the client's) and retries of auth posts. */
    public static final class FeatureSettings {
        public final String configEndpoint;
        public final String configName;
        public final long timeout;
        public final int retryCount;

        public FeatureSettings(String configEndpoint, String configName, long timeout, int retryCount) {
            this.configEndpoint = configEndpoint;
            this.configName = configName;
            this.timeout = timeout;
            this.retryCount = retryCount;
        }
    }

    /** The URL that plain GET calls add their parameters to. */
    public static final class ApiConfig {
        public final HttpUrl httpUrl;

        public ApiConfig(HttpUrl httpUrl) {
            this.httpUrl = httpUrl;
        }
    }

    /** The app's client secret and the package of the store that installed it. */
    public static final class AppInfo {
        public final String secret;
        public final String installerPackageName;

        public AppInfo(String secret, String installerPackageName) {
            this.secret = secret;
            this.installerPackageName = installerPackageName;
        }
    }
}
