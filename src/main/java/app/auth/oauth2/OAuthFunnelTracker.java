package app.auth.oauth2;

import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

public final class OAuthFunnelTracker {

    public SchemeStat.EventScreen funnelScreen;
    public final SchemeStat.EventScreen oauthEventScreen;

    public OAuthFunnelTracker(SchemeStat.EventScreen oauthEventScreen) {
        this.oauthEventScreen = oauthEventScreen;
    }

    public final void logFail() {
        RegistrationFunnelsTracker.i(RegistrationFunnelsTracker.a, oauthEventScreen, funnelScreen, null, 4);
    }

    public final void logSuccess() {
        RegistrationFunnelsTracker.e(RegistrationFunnelsTracker.a, oauthEventScreen, funnelScreen, null, 4);
    }

    /**
     * Call before logSuccess or logFail: both pass the funnel screen stored here, which stays null
     * until this runs.
     */
    public final void start() {
        funnelScreen = RegistrationFunnelsTracker.g(RegistrationFunnelsTracker.a, null, oauthEventScreen, null, false, 12);
    }
}
