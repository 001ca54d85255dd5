/*
 * Wires the existing-profile password screen to its presenter. The base fragment's callbacks run
 * in a set order: findViews looks up the password field and the forgot-password link, bindViews
 * (which reads them) fills the avatar and name and attaches the watcher, and unbindViews detaches
 * it. Each edit copies the field's full text into the presenter's password and asks it to refresh
 * the view state.
 */
package com.vk.auth.existingprofile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.my.mygamesapp.R;
import com.vk.auth.utils.AuthUtils;
import com.vk.core.ui.image.VKImageController;
import com.vk.stat.scheme.SchemeStat;

import app.ui.theme.ThemeUtils;
import auth.existingprofile.ExistingProfileBaseFragment;
import auth.existingprofile.ExistingProfilePresenter;
import auth.existingprofile.ShowKeyboardRunnable;

/**
 * Existing-profile screen for an account that needs its password: the avatar, the name, a password
 * field (r0, which ShowKeyboardRunnable focuses) and "forgot password". Typing goes into the
 * presenter's password; the login button stays locked while it is empty.
 */
public class ExistingProfileNeedPasswordFragment extends ExistingProfileBaseFragment {

    /** The password field. */
    public EditText r0;

    public View forgotPasswordView;

    /**
     * Kept in a field so that unbindViews can remove the same instance that bindViews added; a new
     * instance on each bind would leave the old one attached, and every edit would then update the
     * presenter twice.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole text is copied on every edit, so the presenter's password always matches
            // the field, including an empty string after clearing it.
            ExistingProfilePresenter presenter = (ExistingProfilePresenter) getPresenter();
            presenter.password = s.toString();
            presenter.updateViewState(false);
        }
    };

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.REGISTRATION_EXISTENT_ACCOUNT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vk_auth_existing_profile_login_need_password_fragment;
    }

    @Override
    public void findViews(View view, Bundle bundle) {
        this.r0 = view.findViewById(R.id.vk_existing_profile_password);
        this.forgotPasswordView = view.findViewById(R.id.vk_existing_profile_forgot_password);
    }

    @Override
    public void bindViews() {
        Context context = requireContext();
        getAvatarController().load(getScreenData().b.d, new VKImageController.ImageParams(0.0f, true, R.drawable.vk_user_placeholder_icon_64, AuthUtils.INSTANCE.dpToPx(0.5f), ThemeUtils.getThemeColor(context, R.attr.vk_image_border), null));
        this.nameView.setText(getScreenData().b.f);
        this.r0.addTextChangedListener(passwordWatcher);
        this.forgotPasswordView.setOnClickListener(v -> ((ExistingProfilePresenter) getPresenter()).onForgotPasswordClick());
    }

    @Override
    public void unbindViews() {
        // Once unbound, edits no longer write into the presenter.
        this.r0.removeTextChangedListener(passwordWatcher);
    }

    /** The presenter's O(): focus the password field and show the keyboard. */
    @Override
    public void onFocusRequested() {
        // Posting defers the runnable to a later pass of the UI thread instead of running it
        // inside this call.
        this.r0.post(new ShowKeyboardRunnable(this));
    }
}
