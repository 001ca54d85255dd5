package app.sdk.stats.screens;

import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import java.util.ArrayList;

/**
 * Tracks the auth screens shown: each one moves the registration funnel on to it.
 */
public final class ScreenTracker {
    public static final ScreenTracker INSTANCE = new ScreenTracker();

    private ScreenTracker() {
    }

    /** The screen is shown (over fromScreen, or the current one when null); see RegistrationFunnelsTracker.proceed. */
    public void trackScreen(SchemeStat.EventScreen screen, SchemeStat.EventScreen fromScreen,
                            ArrayList<RegistrationFieldItem> fields, boolean isForced) {
        RegistrationFunnelsTracker.INSTANCE.proceed(fromScreen, screen, fields, isForced);
    }

    /** trackScreen with its defaults (the form its Java callers use; the mask names the defaulted arguments). */
    public static void trackScreen$default(ScreenTracker tracker, SchemeStat.EventScreen screen, SchemeStat.EventScreen fromScreen,
                                           ArrayList<RegistrationFieldItem> fields, boolean isForced, int mask) {
        tracker.trackScreen(screen, (mask & 2) != 0 ? null : fromScreen, (mask & 4) != 0 ? null : fields,
                (mask & 8) != 0 ? false : isForced);
    }
}
