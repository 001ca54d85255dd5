package app.ads;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base class representing response where the result has expired on a particular timestamp
 */
public abstract class TimedAd {

    /**
     * Timestamp in milliseconds to check whether you can use the actual result
     */
    @SerializedName("timeout_end_ms")
    private final long timeoutEndMs;

    public TimedAd(long timeoutEndMs, DefaultConstructorMarker marker) {
        this.timeoutEndMs = timeoutEndMs;
    }

    /**
     * Check whether the result has expired or not
     */
    public final boolean isExpired() {
        // Expiry is inclusive, so at exactly timeoutEndMs the result already counts as expired.
        // The check uses wall-clock time, so changing the device clock moves it.
        return System.currentTimeMillis() >= timeoutEndMs;
    }

    /**
     * Subclasses add nothing but a distinct type, which lets each slot field declare its own kind.
     */
    public static final class InterstitialTimedAd extends TimedAd {

        public InterstitialTimedAd(long timeoutEndMs) {
            super(timeoutEndMs, null);
        }
    }

    public static final class RewardedTimedAd extends TimedAd {

        public RewardedTimedAd(long timeoutEndMs) {
            super(timeoutEndMs, null);
        }
    }
}
