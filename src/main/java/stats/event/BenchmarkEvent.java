/*
 * Wraps one benchmark item as a StatEvent that is created with enabled set to false. Equality and
 * hashing depend only on the wrapped item.
 */
package stats.event;

import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

public final class BenchmarkEvent extends StatEvent
{
    public final SchemeStat.EventBenchmarkMain.EventItem event;
    
    public BenchmarkEvent(final SchemeStat.EventBenchmarkMain.EventItem event) {
        // Mask 1 sets bit 0, so StatEvent ignores the passed flag and stores its default of false.
        super(false, 1);
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }
    
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BenchmarkEvent)) {
            return false;
        }
        final BenchmarkEvent benchmarkEvent = (BenchmarkEvent)o;
        // Only the item is compared; enabled is ignored, so two wrappers of equal items match even
        // if one has been enabled.
        return Intrinsics.areEqual(this.event, benchmarkEvent.event) && true;
    }
    
    public int hashCode() {
        return this.event.hashCode();
    }
    
    public String toString() {
        return "StatBenchmark(event=" + this.event + ")";
    }
}
