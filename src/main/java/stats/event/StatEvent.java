package stats.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StatEvent
{
    /**
     * Public and mutable. No subclass includes it in equals or hashCode.
     */
    public boolean enabled;
    
    // Default-argument constructor: bit 0 of the mask means enabled takes its default (false).
    public StatEvent(final boolean enabled, final int mask) {
        final boolean value = (mask & 1) != 0 ? false : enabled;
        this.enabled = value;
    }
    
    /**
     * The marker argument is never read. enabled is stored as given.
     */
    public StatEvent(final boolean enabled, final DefaultConstructorMarker marker) {
        this.enabled = enabled;
    }
}
