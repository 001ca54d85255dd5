/*
 * Handles clicks on a modal bottom-sheet dialog about signing up with a phone number. At
 * construction it captures a funnel tracker, a SignUpNavigator, profile info, the phone number and
 * an AuthDelegate. Every click is first recorded with the tracker. Depending on the button id, the
 * listener then continues sign-up with that phone through the navigator or cancels sign-up on the
 * navigator's data holder.
 */
package app.auth.silent;

import app.auth.utils.AuthCallbackDefaults;
import app.auth.ui.ScreenFunnelTracker;
import com.vk.core.ui.bottomsheet.ModalBottomSheet.ActionDialogListener;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneConfirmDialogListener implements ActionDialogListener {
    public final AuthDelegate authDelegate;
    public final ScreenFunnelTracker eventDelegate;
    public final String phone;
    public final VkAuthProfileInfo profileInfo;
    public final SignUpNavigator presenter;

    public PhoneConfirmDialogListener(ScreenFunnelTracker screenFunnelTracker, SignUpNavigator signUpNavigator, VkAuthProfileInfo vkAuthProfileInfo, String str, AuthDelegate authDelegate) {
        this.eventDelegate = screenFunnelTracker;
        this.presenter = signUpNavigator;
        this.profileInfo = vkAuthProfileInfo;
        this.phone = str;
        this.authDelegate = authDelegate;
    }

    @Override
    public final void onButtonClick(int i2) {
        ScreenFunnelTracker screenFunnelTracker = this.eventDelegate;
        SignUpNavigator signUpNavigator = this.presenter;
        VkAuthProfileInfo vkAuthProfileInfo = this.profileInfo;
        String str = this.phone;
        AuthDelegate authDelegate = this.authDelegate;
        // Every captured value must be non-null; a null one throws here, before anything is
        // tracked.
        Intrinsics.checkNotNullParameter(screenFunnelTracker, "$eventDelegate");
        Intrinsics.checkNotNullParameter(signUpNavigator, "this$0");
        Intrinsics.checkNotNullParameter(vkAuthProfileInfo, "$vkAuthProfileInfo");
        Intrinsics.checkNotNullParameter(str, "$phone");
        Intrinsics.checkNotNullParameter(authDelegate, "$authDelegate");
        // Tracking happens for every button, including ids that trigger no further action.
        screenFunnelTracker.trackDialogAction();
        // Id -2 continues sign-up with the captured profile and phone, and id -1 cancels sign-up
        // with true passed along. Any other id stops after tracking.
        if (i2 != -2) {
            if (i2 == -1) {
                AuthCallbackDefaults.cancelSignUp(signUpNavigator.dataHolder, true);
            }
        } else {
            signUpNavigator.signUpWithPhone(vkAuthProfileInfo, str, authDelegate);
        }
    }
}
