/*
 * Holds the settings an API client is built from, and they can only be made through the nested
 * Builder. A Builder starts from defaults or from an existing ApiParams, its setters chain, and
 * build passes the builder itself to the private constructor. The settings map is copied when the
 * object is built, so changing the builder later does not reach it. The base URL and the language
 * are worked out again on each call, so a change to the host or to the device locale takes effect
 * without rebuilding.
 */
package app.sdk.api.core;

import android.content.Context;

import app.api.sdk.OkHttpProvider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Settings of the API client: app, version, language, device ids, host and OkHttp client.
 */
public final class ApiParams {
    public static final String DEFAULT_VERSION = "1";

    public final Context context;
    public final int appId;
    public final String appVersion;
    public final String version;
    public final String lang;
    public final String clientSecret;
    /**
     * Setters store an already computed value, with a null id turned into an empty string.
     */
    public final Lazy<String> deviceId;
    public final Lazy<String> externalDeviceId;
    public final Function0<String> hostProvider;
    public final OkHttpProvider okHttpProvider;
    /** Named string settings of the app, e.g. "__VkConnect_AdsAcceptance__" read by the auth model. */
    public final Map<String, String> settings;

    private ApiParams(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.appVersion = builder.appVersion;
        this.version = builder.version;
        this.lang = builder.lang;
        this.clientSecret = builder.clientSecret;
        this.deviceId = builder.deviceId;
        this.externalDeviceId = builder.externalDeviceId;
        this.hostProvider = builder.hostProvider;
        this.okHttpProvider = builder.okHttpProvider;
        // A copy wrapped read-only, in insertion order: later putSetting calls on the same builder
        // leave this object unchanged, and callers cannot change it.
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
    }

    /** The set language, else the device's. */
    public String getLanguage() {
        // For example, with lang null and a German device locale this gives "de"; the locale is
        // read on every call.
        return lang != null ? lang : Locale.getDefault().getLanguage();
    }

    /** "https://host" or the host's own base URL (see ApiHosts.baseUrl). */
    public String getBaseUrl() {
        return ApiHosts.baseUrl(hostProvider.invoke());
    }

    public static final class Builder {
        private Context context;
        private int appId;
        private String appVersion = "";
        private String version = DEFAULT_VERSION;
        private String lang;
        private String clientSecret = "";
        private Lazy<String> deviceId = LazyKt.lazyOf("");
        private Lazy<String> externalDeviceId = LazyKt.lazyOf("");
        /**
         * The field is read when the lambda runs, not when the builder is made.
         */
        private Function0<String> hostProvider = () -> ApiHosts.apiHost;
        private OkHttpProvider okHttpProvider = new OkHttpProvider.DefaultProvider();
        private final Map<String, String> settings = new LinkedHashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Copies an existing set of settings for changing: the lazies and providers are shared,
         * while settings go into this builder's own map, so edits here leave params unchanged.
         */
        public Builder(ApiParams params) {
            this.context = params.context;
            this.appId = params.appId;
            this.appVersion = params.appVersion;
            this.version = params.version;
            this.lang = params.lang;
            this.clientSecret = params.clientSecret;
            this.deviceId = params.deviceId;
            this.externalDeviceId = params.externalDeviceId;
            this.hostProvider = params.hostProvider;
            this.okHttpProvider = params.okHttpProvider;
            this.settings.putAll(params.settings);
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setDeviceID(String deviceId) {
            // lazyOf holds a value that is already computed; null becomes "".
            this.deviceId = LazyKt.lazyOf(deviceId == null ? "" : deviceId);
            return this;
        }

        public Builder setExternalDeviceID(String externalDeviceId) {
            this.externalDeviceId = LazyKt.lazyOf(externalDeviceId == null ? "" : externalDeviceId);
            return this;
        }

        public Builder setHostProvider(Function0<String> hostProvider) {
            this.hostProvider = hostProvider;
            return this;
        }

        public Builder setOkHttpProvider(OkHttpProvider okHttpProvider) {
            this.okHttpProvider = okHttpProvider;
            return this;
        }

        /** Sets one named setting; a null value removes it. */
        public Builder putSetting(String key, String value) {
            // Removal also drops a key copied in from an existing ApiParams through the copy
            // constructor.
            if (value == null) {
                this.settings.remove(key);
            } else {
                this.settings.put(key, value);
            }
            return this;
        }

        /**
         * Can be called more than once; each result gets its own copy of the settings.
         */
        public ApiParams build() {
            return new ApiParams(this);
        }
    }
}
