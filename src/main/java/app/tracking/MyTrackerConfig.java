/*
 * Immutable settings for the MyTracker integration: tracker id, an initialize flag, a
 * tracking-disabled flag and an event-name prefix. In the mask constructor each set bit selects a
 * fixed default instead of the argument. In the static copy each set bit keeps the existing value
 * instead. equals, hashCode and toString cover all four fields, so two configs are equal exactly
 * when every field matches.
 */
package app.tracking;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MyTrackerConfig {

    public final String trackerId;

    public final boolean shouldInitialize;

    public final boolean trackingDisabled;

    public final String eventsNamePrefix;

    /**
     * Mask bits override arguments. Bit 2 forces shouldInitialize to true, bit 4 forces
     * trackingDisabled to false, and bit 8 sets the prefix to "SAK_", otherwise the passed prefix
     * is used.
     */
    public MyTrackerConfig(String trackerId, boolean shouldInitialize, boolean trackingDisabled, String prefix, int mask) {
        if ((2 & mask) != 0) {
            shouldInitialize = true;
        }
        if ((4 & mask) != 0) {
            trackingDisabled = false;
        }
        String event;
        if ((mask & 8) != 0) {
            event = "SAK_";
        } else {
            event = prefix;
        }

        // Without bit 8 a null prefix throws here, so eventsNamePrefix is never null after
        // construction.
        Intrinsics.checkNotNullParameter(event, "eventsNamePrefix");

        // Bit 1 discards the passed trackerId and stores null.
        int trackerIdDefault = mask & 1;
        this.trackerId = trackerIdDefault != 0 ? null : trackerId;
        this.shouldInitialize = shouldInitialize;
        this.trackingDisabled = trackingDisabled;
        eventsNamePrefix = event;
    }

    public static MyTrackerConfig copy(MyTrackerConfig config, String trackerId, boolean shouldInitialize, boolean trackingDisabled, String eventsNamePrefix, int mask) {
        String newPrefix = eventsNamePrefix;
        // In copy a set bit keeps the field from config and a clear bit takes the argument; e.g.
        // mask 14 (2|4|8) keeps both flags and the prefix but takes the new trackerId.
        String newTrackerId = (mask & 1) != 0 ? config.trackerId : trackerId;
        if ((mask & 2) != 0) {
            shouldInitialize = config.shouldInitialize;
        }
        if ((mask & 4) != 0) {
            trackingDisabled = config.trackingDisabled;
        }
        if ((mask & 8) != 0) {
            newPrefix = config.eventsNamePrefix;
        }
        // With mask 0 no earlier line reads config, so this is the point where a null config
        // throws.
        Objects.requireNonNull(config);
        Intrinsics.checkNotNullParameter(newPrefix, "eventsNamePrefix");
        return new MyTrackerConfig(newTrackerId, shouldInitialize, trackingDisabled, newPrefix);
    }

    public MyTrackerConfig(String trackerId, boolean shouldInitialize, boolean trackingDisabled, String eventsNamePrefix) {
        Intrinsics.checkNotNullParameter(eventsNamePrefix, "eventsNamePrefix");
        this.trackerId = trackerId;
        this.shouldInitialize = shouldInitialize;
        this.trackingDisabled = trackingDisabled;
        this.eventsNamePrefix = eventsNamePrefix;
    }

    public MyTrackerConfig() {
        // Mask 15 sets all four bits: trackerId null, shouldInitialize true, trackingDisabled
        // false and prefix "SAK_", whatever the other arguments are.
        this(null, false, false, null, 15);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyTrackerConfig)) {
            return false;
        }
        MyTrackerConfig other = (MyTrackerConfig) o;

        if (!Intrinsics.areEqual(trackerId, other.trackerId)) {
            return false;
        }
        if (shouldInitialize != other.shouldInitialize) {
            return false;
        }
        if (trackingDisabled != other.trackingDisabled) {
            return false;
        }

        if (!Intrinsics.areEqual(eventsNamePrefix, other.eventsNamePrefix)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String trackerId = this.trackerId;
        // Combines the fields with the multiply-by-31 scheme, booleans counting as 1 or 0; for the
        // no-argument config it gives (0 * 31 + 1) * 31 = 31, then (31 + 0) * 31 = 961, plus the
        // prefix hash.
        int result = (trackerId == null ? 0 : trackerId.hashCode()) * 31;
        boolean b = shouldInitialize;
        if (b) {
            b = true;
        }
        result = (result + (b ? 1 : 0)) * 31;
        b = trackingDisabled;
        if (!b) {
            b = false;
        }
        result = (result + (b ? 1 : 0)) * 31;
        // eventsNamePrefix can be hashed directly because every constructor rejects null for it.
        result += eventsNamePrefix.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MyTrackerAnalyticsConfig(trackerId=" + trackerId + ", shouldInitialize=" + shouldInitialize + ", trackingDisabled=" + trackingDisabled + ", eventsNamePrefix=" + eventsNamePrefix + ")";
    }
}
