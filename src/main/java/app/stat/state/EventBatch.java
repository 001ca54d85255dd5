/*
 * Buffers timestamped events of one type until EventJsonBuilder.addAndFlush drains them; the
 * ArrayList has no locking of its own.
 */
package app.stat.state;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EventBatch<T> {
    /**
     * Grows by one per addAndFlush call and is emptied when it reaches 16.
     */
    public final ArrayList<Pack<T>> packs = new ArrayList<>();

    /**
     * Value pair of a raw timestamp and its event, equal when both match; a null event hashes as
     * 0.
     */
    public static final class Pack<T> {
        public final long timestampMs;
        public final T event;

        public Pack(long timestampMs, T event) {
            this.timestampMs = timestampMs;
            this.event = event;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Pack)) {
                return false;
            }
            Pack pack = (Pack) other;
            if (timestampMs != pack.timestampMs) {
                return false;
            }
            if (!Intrinsics.areEqual(event, pack.event)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(timestampMs) * 31;
            T event = this.event;
            return result + (event == null ? 0 : event.hashCode());
        }

        @Override
        public String toString() {
            return "Pack(timestampMs=" + timestampMs + ", event=" + event + ")";
        }
    }
}
