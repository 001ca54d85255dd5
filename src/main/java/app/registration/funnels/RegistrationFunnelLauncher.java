package app.registration.funnels;

import com.vk.registration.funnels.RegistrationFunnelProceed1;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.ThreadUtils;

import java.util.ArrayList;

public final class RegistrationFunnelLauncher {
    public static final RegistrationFunnelLauncher INSTANCE = new RegistrationFunnelLauncher();

    // Bits of mask select defaults: 2 drops the list, 8 resets the flag to false.
    public static void proceed(RegistrationFunnelLauncher launcher, SchemeStat.EventScreen screen, ArrayList items, SchemeStat.EventScreen sourceScreen, boolean isForced, int mask) {
        // Bits other than 2 and 8 leave the arguments unchanged. The work is then handed to
        // ThreadUtils.runOnUiThread rather than run inline.
        ArrayList itemsArg = (mask & 2) != 0 ? null : items;
        boolean forcedArg = (mask & 8) != 0 ? false : isForced;
        ThreadUtils.runOnUiThread(new RegistrationFunnelProceed1(null, screen, itemsArg, forcedArg));
    }

    /** Moves the funnel on to the screen, not forced, with the given fields (may be null). */
    public static void launch(SchemeStat.EventScreen screen, ArrayList<SchemeStat.RegistrationFieldItem> fields) {
        proceed(INSTANCE, screen, fields, null, false, 0);
    }

    /** Moves the funnel on to the screen without fields. */
    public static void launch(SchemeStat.EventScreen screen) {
        launch(screen, null);
    }
}
