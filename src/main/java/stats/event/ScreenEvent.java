/*
 * Pairs a screen with a product event as a StatEvent that starts disabled. No equals override, so
 * instances compare by identity.
 */
package stats.event;

import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenEvent extends StatEvent
{
    public final SchemeStat.EventProductMain.EventProduct event;
    public final SchemeStat.EventScreen screen;
    
    public ScreenEvent(final SchemeStat.EventScreen screen, final SchemeStat.EventProductMain.EventProduct event) {
        // The null marker selects the constructor that stores false directly.
        super(false, null);
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(event, "event");
        this.screen = screen;
        this.event = event;
    }
}
