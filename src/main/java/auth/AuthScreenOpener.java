/*
 * Opens the auth landing screen for a DefaultAuthActivity, restarting registration funnel tracking
 * and logging the START screen before hiding progress on the SignUpView router taken from the
 * SignUpFlow.
 */
package auth;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.AuthStatSender;
import com.vk.registration.funnels.RegistrationElementsTracker;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.VKCLogger;

import app.auth.silent.SignUpFlow;
import app.auth.silent.SignUpView;
import app.sdk.stats.screens.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;

public final class AuthScreenOpener implements AuthScreenCallbacks {
    public final DefaultAuthActivity activity;
    public final SignUpFlow authConfig;

    public AuthScreenOpener(DefaultAuthActivity activity, SignUpFlow authConfig) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(authConfig, "authConfig");
        this.activity = activity;
        this.authConfig = authConfig;
    }

    public void openLanding(boolean openScreen) {
        SignUpView signUpView = this.authConfig.router;
        AuthStatSender authStatSender = AuthLibBridge.getAuthStatSender();
        if (AuthLibBridge.getServiceProvider() != null) {
            Intrinsics.checkNotNullParameter(this.activity, "context");
        }
        VKCLogger.d("[AuthScreenOpenerDelegate] open landing");
        ScreenTracker screenTracker = ScreenTracker.INSTANCE;
        RegistrationFunnelsTracker.INSTANCE.onStart();
        // Tracking is reset before the START screen is logged, so elements tracked on earlier
        // screens do not remain in the list when the landing opens.
        RegistrationElementsTracker.trackedElements.clear();
        ScreenTracker.trackScreen$default(screenTracker, SchemeStat.EventScreen.START, null, null, false, 14);
        if (authStatSender != null) {
            Intrinsics.checkNotNullParameter(authStatSender, "this");
        }
        // Progress is hidden in both cases; with openScreen false the method only resets tracking
        // and hides progress without navigating, and with true it asks the router to open the
        // landing with the argument true.
        signUpView.hideProgress();
        if (openScreen) {
            signUpView.openLanding(true);
        }
    }
}
