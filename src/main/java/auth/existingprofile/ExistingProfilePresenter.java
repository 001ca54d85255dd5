/*
 * Presenter for the existing-profile screens. It copies the phone, the needsPassword flag and the
 * profile info out of the screen data once. On every attach it pushes the name and phone to the
 * view and recomputes whether the continue step is locked. The click listeners read its phone,
 * password and profileInfo fields directly.
 */
package auth.existingprofile;

import com.vk.auth.base.BasePasswordAuthPresenter;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.screendata.VkExistingProfileScreenData;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

import auth.silent.SignUpRoute;
import app.auth.ui.AuthView;
import app.auth.ui.ExtendedAuthView;

import kotlin.jvm.internal.Intrinsics;

public class ExistingProfilePresenter extends BasePasswordAuthPresenter {
    /**
     * Starts empty; together with needsPassword it decides the lock in updateViewState.
     */
    public String password = "";
    public final String phone;
    public final boolean needsPassword;
    public final VkAuthProfileInfo profileInfo;

    public ExistingProfilePresenter(VkExistingProfileScreenData vkExistingProfileScreenData) {
        Intrinsics.checkNotNullParameter(vkExistingProfileScreenData, "data");
        this.phone = vkExistingProfileScreenData.a;
        this.needsPassword = vkExistingProfileScreenData.c;
        this.profileInfo = vkExistingProfileScreenData.b;
    }

    @Override
    public void onForgotPasswordClick() {
        y().g(new SignUpRoute.ConfirmPhone(this.phone, A().l));
    }

    @Override
    public void O() {
        ExistingProfileView view = (ExistingProfileView) this.view;
        // Does nothing when no view is attached.
        if (view != null) {
            view.onFocusRequested();
        }
    }

    public final void updateViewState(boolean updateInfo) {
        if (updateInfo) {
            ExtendedAuthView view = (ExistingProfileView) this.view;
            if (view != null) {
                view.showNameAndPhone(this.phone, this.password);
            }
        }
        ExtendedAuthView view = (ExistingProfileView) this.view;
        if (view != null) {
            // Locked only when a password is needed and none has been entered: needsPassword true
            // with password "" locks the step and disables the button, and needsPassword false
            // never locks it.
            view.setNextLocked(this.needsPassword && this.password.length() == 0);
        }
    }

    /**
     * Same effect as attachView(). Each attach redraws the name and phone and recomputes the button state.
     */
    public void attachExistingView(ExistingProfileView existingProfileView) {
        Intrinsics.checkNotNullParameter(existingProfileView, "view");
        super.attachView(existingProfileView);
        updateViewState(true);
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.EXISTING_PROFILE;
    }

    @Override
    public void attachView(AuthView authView) {
        // The cast throws ClassCastException for any view that is not an ExistingProfileView,
        // before the null check runs.
        ExistingProfileView existingProfileView = (ExistingProfileView) authView;
        Intrinsics.checkNotNullParameter(existingProfileView, "view");
        super.attachView(existingProfileView);
        updateViewState(true);
    }
}
