package app.network;

import kotlin.jvm.internal.Intrinsics;

import q.a0;

public final class OkHttpClientHolder {
    public final o.j.a.a<a0> okhttpClientProvider;

    public OkHttpClientHolder(o.j.a.a<? extends a0> okhttpClientProvider) {
        Intrinsics.checkNotNullParameter(okhttpClientProvider, "okhttpClientProvider");

        // The cast only changes the type parameter. The provider is stored but not invoked here.
        this.okhttpClientProvider = (o.j.a.a<a0>) okhttpClientProvider;
    }
}
