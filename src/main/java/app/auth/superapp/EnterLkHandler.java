/*
 * Handles the enter-Lk action. It logs a CLICK_ENTER_LK funnel event with the router's last token,
 * then runs an OpenPassportVkUiAction through the router, which applies the optional allow-check.
 * It then tells the optional callbacks that the flow finished. The router and its analytics state
 * are shared with PassportRouterImpl, which owns them.
 */
package app.auth.superapp;

import com.vk.auth.passport.OpenPassportVkUiAction;
import com.vk.stat.scheme.SchemeStat;

import app.registration.funnels.FunnelEventTracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EnterLkHandler {
    public final PassportCallbacks callbacks;
    public final Function0<Boolean> isEnterLkAllowed;
    public final PassportRouter router;

    public EnterLkHandler(PassportRouter passportRouter, PassportCallbacks passportCallbacks, Function0<Boolean> callback0) {
        Intrinsics.checkNotNullParameter(passportRouter, "router");
        this.router = passportRouter;
        this.callbacks = passportCallbacks;
        this.isEnterLkAllowed = callback0;
    }

    public void openLk() {
        PassportRouter passportRouter = this.router;
        Function0<Boolean> callback0 = this.isEnterLkAllowed;
        // The router must be a PassportRouterImpl, because any other PassportRouter makes this
        // cast throw ClassCastException.
        PassportRouterImpl passportRouterImpl = (PassportRouterImpl) passportRouter;
        PassportAnalyticsState passportAnalyticsState = passportRouterImpl.analyticsHolder;
        FunnelEventTracker funnelEventTracker = passportAnalyticsState.tracker;
        String str = passportAnalyticsState.lastToken;
        funnelEventTracker.trackEvent(SchemeStat.TypeVkConnectNavigationItem.EventType.CLICK_ENTER_LK, str);
        // The action runs when the check is null or returns true; the event above is logged in
        // both cases.
        passportRouterImpl.runIfAllowed(callback0, new OpenPassportVkUiAction(passportRouterImpl));
        PassportCallbacks passportCallbacks = this.callbacks;
        // onFinished is called whether or not the action ran, but only when callbacks were given.
        if (passportCallbacks != null) {
            passportCallbacks.onFinished();
        }
    }
}
