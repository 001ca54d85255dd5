package superapp.stat.config;

import com.vk.stat.Stat;
import com.vk.stat.scheme.SchemeStat;

import java.util.List;

import stats.event.ScreenEvent;
import stats.event.StatEvent;

/**
 * A mini app's open or launch, as MiniAppEventTracker fills it: send() reports it to the stat
 * engine as a click on the mini app (its item and first navigation entry) on the info's screen.
 */
public final class MiniAppStatEvent extends StatEvent {

    /** Where and what was opened or launched. */
    public static final class StatEventInfo {
        public final SchemeStat.EventScreen screen;
        public final SchemeStat.EventItem item;
        public final List<SchemeStat.TypeMiniAppItem> navigation;

        public StatEventInfo(SchemeStat.EventScreen screen, SchemeStat.EventItem item, List<SchemeStat.TypeMiniAppItem> navigation) {
            this.screen = screen;
            this.item = item;
            this.navigation = navigation;
        }
    }

    public StatEventInfo openInfo;
    public StatEventInfo launchInfo;
    private boolean launched;

    /** Bit 1 of mask gives enabled its default, false (the StatEvent convention). */
    public MiniAppStatEvent(boolean enabled, int mask) {
        super(enabled, mask);
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    public boolean isLaunched() {
        return launched;
    }

    /** Reports the launch info once launched, else the open info; nothing without one. */
    public void send() {
        StatEventInfo info = launched ? launchInfo : openInfo;
        if (info == null) {
            return;
        }
        SchemeStat.TypeMiniAppItem nav = info.navigation.isEmpty() ? null : info.navigation.get(0);
        SchemeStat.TypeClick click = new SchemeStat.TypeClick(info.item, SchemeStat.TypeClick.Type.TYPE_MINI_APP_ITEM,
            null, null, null, null, nav);
        StatEvent event = new ScreenEvent(info.screen, click);
        event.enabled = enabled;
        Stat.INSTANCE.sendEvent(event);
    }
}
