/*
 * Reports a navigation-item statistics event. The event type and action become a navigation item,
 * the item becomes a TypeAction, and that action is wrapped in a ScreenEvent sent through
 * Stat.INSTANCE.
 */
package app.registration.funnels;

import com.vk.stat.Stat;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.VKCLogger;

import kotlin.jvm.internal.Intrinsics;
import stats.event.ScreenEvent;
import stats.event.StatEvent;

public final class FunnelEventTracker {
    /**
     * Always reports against screen NOWHERE. The log line, e.g. "<eventType> action NOWHERE", is
     * built every time but is logged only when VKCLogger.enabled is set.
     */
    public final void trackEvent(SchemeStat.TypeVkConnectNavigationItem.EventType eventType, String action) {
        SchemeStat.EventScreen screen = SchemeStat.EventScreen.NOWHERE;
        String message = "<" + eventType + "> " + action + " " + screen;
        VKCLogger.d(message);
        Stat stat = Stat.INSTANCE;
        String name = screen.name();
        // The screen travels inside the item as its enum name string as well as on the outer
        // event.
        SchemeStat.TypeVkConnectNavigationItem item = new SchemeStat.TypeVkConnectNavigationItem(eventType, action, name);
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(item, "info");
        // fromPayload turns the navigation item into the action carried by the screen event.
        SchemeStat.TypeAction action2 = SchemeStat.TypeAction.fromPayload(item);
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(action2, "action");
        StatEvent event = new ScreenEvent(screen, action2);
        event.enabled = false;
        // The event is sent with enabled set to false just before.
        stat.sendEvent(event, true, false);
    }
}
