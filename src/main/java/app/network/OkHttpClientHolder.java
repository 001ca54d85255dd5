/*
 * Holds a function that supplies an OkHttpClient on demand; the holder itself never invokes it.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import kotlin.jvm.functions.Function0;

public final class OkHttpClientHolder {
    public final Function0<OkHttpClient> okhttpClientProvider;

    public OkHttpClientHolder(Function0<? extends OkHttpClient> okhttpClientProvider) {
        Intrinsics.checkNotNullParameter(okhttpClientProvider, "okhttpClientProvider");

        // The cast only narrows the wildcard in the declared type; the same function object is
        // stored.
        this.okhttpClientProvider = (Function0<OkHttpClient>) okhttpClientProvider;
    }
}
