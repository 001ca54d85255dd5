/*
 * Builds and holds an OkHttp client with certificate pinning, a user agent and retries. The
 * constructor does the setup in one pass: it creates a key store and attaches an error logger,
 * wraps the store in a pinning config for the trust-manager provider, installs the trust manager's
 * socket factory on a builder taken from the default provider's client, then adds the two
 * interceptors and builds. The client field is shared state: getClient hands out the current
 * instance, and updateClient replaces it with a rebuilt copy.
 */
package app.auth.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vk.api.sdk.utils.DefaultUserAgent;
import com.vk.core.util.Screen;
import com.vk.log.L;
import com.vk.sslpinning.api.DefaultSSLTrustManagerProvider;
import com.vk.sslpinning.network.okhttp.security.SSLKeyStore;

import app.api.sdk.OkHttpProvider;
import app.api.sdk.okhttp.UserAgentInterceptor;
import app.api.sdk.utils.RetryHelper;
import app.network.config.NetworkConfig;
import app.network.retry.RetryInterceptor;
import app.ssl.pinning.PinningConfig;
import app.ssl.trust.PinningTrustManager;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class HttpClientFactory extends OkHttpProvider {
    public DefaultSSLTrustManagerProvider trustManagerProvider = new DefaultSSLTrustManagerProvider();
    public OkHttpClient client;

    public HttpClientFactory(Context context, boolean pinningFlag) {
        Intrinsics.checkNotNullParameter(context, "context");
        SslErrorLogger sslErrorLogger = new SslErrorLogger();
        SSLKeyStore sslKeyStore = new SSLKeyStore(context);
        Intrinsics.checkNotNullParameter(sslErrorLogger, "listener");
        // The logger is registered under the key store's lock so the state cannot change between
        // the check and the add. While Loading the logger is queued in listeners. When Loaded nothing
        // happens. When Failed the stored error is passed on at once. Any other state throws.
        synchronized (sslKeyStore.lock) {
            SSLKeyStore.State state = sslKeyStore.state;
            if (state instanceof SSLKeyStore.State.Loading) {
                sslKeyStore.listeners.add(sslErrorLogger);
            } else if (!(state instanceof SSLKeyStore.State.Loaded)) {
                if (!(state instanceof SSLKeyStore.State.Failed)) {
                    throw new NoWhenBranchMatchedException();
                }
                sslErrorLogger.onError(((SSLKeyStore.State.Failed) state).error);
            }
        }
        PinningConfig pinningConfig = new PinningConfig(sslKeyStore, pinningFlag);
        DefaultSSLTrustManagerProvider defaultSSLTrustManagerProvider = this.trustManagerProvider;
        Objects.requireNonNull(defaultSSLTrustManagerProvider);
        Intrinsics.checkNotNullParameter(pinningConfig, "store");
        defaultSSLTrustManagerProvider.certificateStore = pinningConfig;
        // Because useShared is set just above, the branch below always takes the shared trust
        // manager and never builds one from certificateStore.
        defaultSSLTrustManagerProvider.useShared = true;
        // newBuilder keeps the default client's settings, and the changes below are layered on top
        // of them.
        OkHttpClient.Builder builder = new OkHttpProvider.DefaultProvider().getClient().newBuilder();
        DefaultSSLTrustManagerProvider provider = this.trustManagerProvider;
        PinningTrustManager trustManager;
        if (provider.useShared) {
            trustManager = provider.sharedTrustManager.getValue();
        } else {
            PinningConfig certificateStore = provider.certificateStore;
            if (certificateStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("certificateStore");
                throw null;
            }
            trustManager = new PinningTrustManager(certificateStore);
        }
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(trustManager, "provider");
        // A call on the main thread only logs a warning; the build still goes ahead.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            L.warn("error! don't call from main thread!");
        }
        // If installing the pinned socket factory fails, the exception is logged and the builder
        // keeps its earlier SSL settings, so a client is still built.
        try {
            builder.sslSocketFactory(trustManager.sslSocketFactory, trustManager);
        } catch (Exception e) {
            L.logException(e);
        }
        // Lookup failures are swallowed: with no package info, the version name and version code
        // both become empty strings, and a null versionName alone also becomes empty.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception unused) {
        }
        DefaultUserAgent defaultUserAgent = new DefaultUserAgent("SAK_1.65(" + context.getPackageName() + ")", (packageInfo == null || packageInfo.versionName == null) ? "" : packageInfo.versionName, packageInfo == null ? "" : String.valueOf(packageInfo.versionCode), Screen.getPhysicalDisplaySize(context));
        // Application interceptors run in the order they were added, so the user-agent interceptor
        // sees each request before the retry interceptor does.
        builder.addInterceptor(new UserAgentInterceptor(defaultUserAgent));
        NetworkConfig networkConfig = NetworkConfig.INSTANCE;
        // Retry count and delay are read from the global NetworkConfig settings once, while this
        // constructor runs.
        NetworkConfig.RetrySettings retrySettings = NetworkConfig.current.retry;
        builder.addInterceptor(new RetryInterceptor(retrySettings.retryCount, retrySettings.retryDelay, RetryHelper.INSTANCE));
        this.client = new OkHttpClient(builder);
    }

    @Override // app.api.sdk.OkHttpProvider
    public OkHttpClient getClient() {
        return this.client;
    }

    @Override // app.api.sdk.OkHttpProvider
    public void updateClient(OkHttpProvider.BuilderUpdateFunction function) {
        Intrinsics.checkNotNullParameter(function, "f");
        // The function edits a builder copied from the current client, so settings it does not
        // touch are kept; callers still holding the old client keep using it.
        OkHttpClient.Builder builder = this.client.newBuilder();
        function.update(builder);
        this.client = new OkHttpClient(builder);
    }
}
