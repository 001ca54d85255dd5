/*
 * Resolves the Google Play advertising ID once per provider and then serves it from a cache.
 * getInstance lazily builds one shared provider. resolve fetches the ID through
 * AdvertisingIdClient, wraps it in GoogleAdvertisingInfo and stores it in cachedInfo. isAvailable
 * and getId only read that cache, so call resolve first: until it succeeds, getId returns null and
 * isAvailable returns false.
 */
package u.a.c.r0.h.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ru.pelraro.mrgservice.MRGSLog;

import app.udid.IdProvider;
import app.util.text.MessageUtils;

// u.a.c.r0.h.advertising.GoogleAdvertisingIdProvider
public final class GoogleAdvertisingIdProvider
        implements IdProvider
{
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * provider.
     */
    public static volatile IdProvider sInstance = null;

    /**
     * Stays null until resolve succeeds; a failed lookup leaves it null, so the next resolve tries
     * again.
     */
    public volatile IdResult cachedInfo = null;

    public static IdProvider getInstance() {
        if (sInstance == null) {
            synchronized (GoogleAdvertisingIdProvider.class) {
                if (sInstance == null) {
                    sInstance = new GoogleAdvertisingIdProvider();
                }
            }
        }
        return sInstance;
    }

    @Override
    public IdResult resolve(Context context)
            throws Exception, NoClassDefFoundError {
        MRGSLog.function();
        IdResult result = cachedInfo;
        if (result == null) {
            // Checked again under the lock, so two threads racing past the first null check make
            // only one lookup.
            synchronized (this) {
                result = cachedInfo;
                if (result == null) {
                    // This call may block and throws on failure; the exception reaches the caller
                    // and nothing is cached.
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    cachedInfo = result = new GoogleAdvertisingInfo(info);
                }
            }
        }
        return result;
    }

    @Override
    public boolean isAvailable() {
        IdResult localInfo = cachedInfo;
        // True only when a lookup succeeded and returned a non-null ID.
        return localInfo != null && localInfo.getId() != null;
    }

    @Override
    public String getId() {
        IdResult localInfo = cachedInfo;
        return localInfo != null ? localInfo.getId() : null;
    }

    // u.a.c.r0.h.advertising.GoogleAdvertisingIdProvider.GoogleAdvertisingInfo
    public static final class GoogleAdvertisingInfo
            implements IdResult
    {
        public final String advertisingId;
        public final boolean limitAdTracking;

        private GoogleAdvertisingInfo(AdvertisingIdClient.Info info) {
            advertisingId = info.getId();
            limitAdTracking = info.isLimitAdTrackingEnabled();
        }

        @Override
        public String getId() {
            return advertisingId;
        }

        @Override
        public String toString() {
            StringBuilder builder = MessageUtils.newBuilderString("GoogleAdvertising.Info{advertisingId='");
            builder.append(advertisingId).append('\'');
            builder.append(", isLimitAdTrackingEnabled=").append(limitAdTracking);
            builder.append('}');
            return builder.toString();
        }
    }
}
