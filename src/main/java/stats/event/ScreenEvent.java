package stats.event;

import com.vk.stat.scheme.SchemeStat$EventProductMain;
import com.vk.stat.scheme.SchemeStat$EventScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null marker selects the constructor that keeps enabled as passed (false). No equals
 * override, so instances compare by identity.
 */
public final class ScreenEvent extends StatEvent
{
    public final SchemeStat$EventProductMain.EventProduct event;
    public final SchemeStat$EventScreen screen;
    
    public ScreenEvent(final SchemeStat$EventScreen screen, final SchemeStat$EventProductMain.EventProduct event) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(event, "event");
        super(false, null);
        this.screen = screen;
        this.event = event;
    }
}
