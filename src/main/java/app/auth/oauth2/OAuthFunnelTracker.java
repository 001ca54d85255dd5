/*
 * Records one OAuth attempt in the registration funnel. start opens it and keeps the screen the
 * funnels tracker returns. logSuccess or logFail later close it with that same screen. Calling a
 * log method before start passes a null funnelScreen.
 */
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
        RegistrationFunnelsTracker.INSTANCE.returnFrom(oauthEventScreen, funnelScreen);
    }

    public final void logSuccess() {
        RegistrationFunnelsTracker.INSTANCE.proceedFromOver(oauthEventScreen, funnelScreen, null);
    }

    public final void start() {
        funnelScreen = RegistrationFunnelsTracker.INSTANCE.proceedOver(null, oauthEventScreen, null, false);
    }
}
