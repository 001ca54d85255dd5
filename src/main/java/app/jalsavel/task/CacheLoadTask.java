/*
 * Background job that asks the owner's delegate for cached infos, stores the outcome in the
 * owner's cachedInfos and reports whether anything was found. Any Throwable from the delegate is
 * treated as no data.
 */
package app.jalsavel.task;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CacheLoadTask implements Callable {
    public final CachedJalsaVelInfoSource owner;
    public final long lookupId;

    public CacheLoadTask(CachedJalsaVelInfoSource owner, long lookupId) {
        this.owner = owner;
        this.lookupId = lookupId;
    }

    @Override
    public final Object call() {
        CachedJalsaVelInfoSource source = this.owner;
        long lookupId = this.lookupId;
        Intrinsics.checkNotNullParameter(source, "this$0");

        List<JalsaVelInfo> cachedInfo;
        try {
            cachedInfo = source.delegate.getCachedInfo(lookupId);
        } catch (Throwable e) {
            cachedInfo = null;
        }

        // Overwrites the owner's list even with null, so a failed load also drops any previously
        // kept infos.
        source.cachedInfos = cachedInfo;
        boolean hasInfos;
        if (cachedInfo != null && !cachedInfo.isEmpty()) {
            hasInfos = true;
        } else {
            hasInfos = false;
        }

        // Boxed to a Boolean that is true only for a non-null, non-empty list; this value reaches
        // the observeAuth callback.
        return hasInfos;
    }
}
