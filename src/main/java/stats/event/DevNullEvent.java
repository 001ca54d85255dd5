/*
 * Wraps one dev-null item as a StatEvent that starts with enabled false. Equality and hashing
 * follow only the wrapped item.
 */
package stats.event;

import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

public final class DevNullEvent extends StatEvent
{
    public final SchemeStat.TypeDevNullItem event;
    
    public DevNullEvent(final SchemeStat.TypeDevNullItem event) {
        // Bit 0 of mask 1 makes StatEvent store its default false rather than the argument.
        super(false, 1);
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }
    
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DevNullEvent)) {
            return false;
        }
        final DevNullEvent devNullEvent = (DevNullEvent)o;
        // enabled takes no part in the comparison, which keeps equals consistent with hashCode.
        return Intrinsics.areEqual(this.event, devNullEvent.event) && true;
    }
    
    public int hashCode() {
        return this.event.hashCode();
    }
    
    public String toString() {
        return "StatDevNullEvent(event=" + this.event + ")";
    }
}
