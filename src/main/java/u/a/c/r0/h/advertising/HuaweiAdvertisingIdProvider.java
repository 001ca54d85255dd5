/*
 * Resolves the Huawei Mobile Services advertising ID once and then serves it from a cache. resolve
 * fetches it through the HMS AdvertisingIdClient, wraps it in HuaweiAdvertisingInfo and keeps it
 * in cachedInfo. isAvailable and getId only read that cache, so they return false and null until
 * resolve has succeeded.
 */
package u.a.c.r0.h.advertising;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import ru.pelraro.mrgservice.MRGSLog;

import app.udid.IdProvider;
import app.util.text.MessageUtils;

// u.a.c.r0.h.advertising.HuaweiAdvertisingIdProvider
public final class HuaweiAdvertisingIdProvider
        implements IdProvider
{
    /**
     * Volatile so that the unlocked first read in resolve, isAvailable and getId sees a result
     * stored by another thread.
     */
    public volatile IdResult cachedInfo = null;

    public static volatile IdProvider sInstance = null;

    @Override
    public IdResult resolve(Context context)
            throws Exception, NoClassDefFoundError {
        MRGSLog.function();
        IdResult result = cachedInfo;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock: a thread that waited here uses the result the first
                // thread stored instead of querying again.
                result = cachedInfo;
                if (result == null) {
                    // If this throws, the cache stays null and a later resolve retries.
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    cachedInfo = result = new HuaweiAdvertisingInfo(info);
                }
            }
        }
        return result;
    }

    @Override
    public boolean isAvailable() {
        IdResult localInfo = cachedInfo;
        return localInfo != null && localInfo.getId() != null;
    }

    @Override
    public String getId() {
        IdResult localInfo = cachedInfo;
        return localInfo != null ? localInfo.getId() : null;
    }

    // u.a.c.r0.h.advertising.HuaweiAdvertisingIdProvider.HuaweiAdvertisingInfo
    public static final class HuaweiAdvertisingInfo
            implements IdResult
    {
        public final String advertisingId;

        public final boolean limitAdTracking;

        public HuaweiAdvertisingInfo(AdvertisingIdClient.Info info) {
            advertisingId = info.getId();
            limitAdTracking = info.isLimitAdTrackingEnabled();
        }

        @Override
        public String getId() {
            return advertisingId;
        }

        @Override
        public String toString() {
            StringBuilder result = MessageUtils.newBuilderString("HuaweiAdvertising.Info{advertisingId='");
            result.append(advertisingId).append('\'');
            result.append(", isLimitAdTrackingEnabled=").append(limitAdTracking);
            result.append('}');
            return result.toString();
        }
    }
}
