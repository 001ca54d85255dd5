/*
 * Success hook that saves each loaded PassportData as the owning holder's cache.
 * PassportPresenter.refresh chains it just before TimestampUpdater, so the cache and its timestamp
 * are written together.
 */
package app.auth.superapp;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CacheUpdater implements Consumer {
    public final CachedDataHolder owner;

    public CacheUpdater(CachedDataHolder cachedDataHolder) {
        this.owner = cachedDataHolder;
    }

    @Override
    public final void accept(Object obj) {
        CachedDataHolder cachedDataHolder = this.owner;
        PassportData passportData = (PassportData) obj;
        Intrinsics.checkNotNullParameter(cachedDataHolder, "this$0");
        cachedDataHolder.cache = passportData;
    }
}
