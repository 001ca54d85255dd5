/*
 * Success hook that sets the owning holder's lastUpdated to SystemClock.elapsedRealtime, which is
 * time since boot. refresh measures its 30-second cache window against this value.
 */
package app.auth.superapp;

import android.os.SystemClock;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TimestampUpdater implements Consumer {
    public final CachedDataHolder owner;

    public TimestampUpdater(CachedDataHolder cachedDataHolder) {
        this.owner = cachedDataHolder;
    }

    @Override
    public final void accept(Object obj) {
        CachedDataHolder cachedDataHolder = this.owner;
        PassportData passportData = (PassportData) obj;
        Intrinsics.checkNotNullParameter(cachedDataHolder, "this$0");
        cachedDataHolder.lastUpdated = SystemClock.elapsedRealtime();
    }
}
