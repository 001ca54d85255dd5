/*
 * Inflates the password step from a layout and connects it to a PasswordPresenter. Click listener
 * objects pass button taps to the presenter. The presenter then calls back into the PasswordView
 * methods here to show progress, hints, the user's name and toasts. The presenter's router is the
 * host Activity, cast to AskPasswordCallbacks. Attaching registers the presenter's listener with
 * VkClientAuthLib, and detaching calls presenter.release().
 */
package com.vk.auth.ui.password.migrationpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.auth.ui.VkAuthPasswordView;
import com.vk.auth.ui.VkLoadingButton;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;
import com.vk.core.extensions.ViewExtKt;

import app.auth.migration.clicks.PasswordResetClickListener;
import app.auth.migration.clicks.PasswordSubmitClickListener;
import app.auth.migration.clicks.RestoreAccountClickListener;
import app.auth.password.AskPasswordCallbacks;
import app.auth.password.PasswordPresenter;
import app.auth.password.PasswordView;
import app.sheet.ThemeWrapper;

/**
 * The password entry of the migration password sheet (VkcMigrationPasswordBottomSheetFragment):
 * the user's name, the password field, next, and the forgot-password and restore-account links,
 * driven by a PasswordPresenter as VkAskPasswordView is. The host activity is the presenter's
 * router (AskPasswordCallbacks).
 */
public class VkcMigrationPasswordView extends LinearLayout implements PasswordView {
    public final PasswordPresenter presenter;
    /** The password field; the submit listener reads it at click time. */
    public final VkAuthPasswordView passwordInput;
    private final TextView descriptionView;
    private final TextView nameView;
    private final TextView errorView;
    private final VkLoadingButton nextButton;

    public VkcMigrationPasswordView(Context context, AttributeSet attributeSet) {
        // The theme wrapper becomes getContext() for everything below, so inflation uses the
        // wrapped theme, and the host activity has to be found by unwrapping it.
        super(ThemeWrapper.wrapWithTheme(context), attributeSet);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.vk_vkc_migration_password_view, this, true);
        // The presenter is built before the child views are looked up, so these fields are still
        // null while its constructor runs. If the host activity does not implement
        // AskPasswordCallbacks, the cast throws ClassCastException.
        this.presenter = new PasswordPresenter(getContext(), this, (AskPasswordCallbacks) hostActivity(getContext()));
        this.descriptionView = findViewById(R.id.vk_migration_password_description);
        this.nameView = findViewById(R.id.vk_migration_password_name);
        this.errorView = findViewById(R.id.vk_migration_password_error);
        this.passwordInput = findViewById(R.id.vk_migration_password_input);
        this.nextButton = findViewById(R.id.vk_migration_password_next);
        this.nextButton.textView.setText(R.string.vk_auth_enter_password_continue);
        this.nextButton.setOnClickListener(new PasswordSubmitClickListener(this));
        findViewById(R.id.vk_migration_password_forgot).setOnClickListener(new PasswordResetClickListener(this));
        findViewById(R.id.vk_migration_password_restore).setOnClickListener(new RestoreAccountClickListener(this));
    }

    /**
     * Walks the baseContext chain until it reaches an Activity. A chain that ends on a context
     * that is neither an Activity nor a ContextWrapper makes the cast throw.
     */
    private static Activity hostActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void setAskPasswordData(VkAskPasswordData askPasswordData) {
        this.presenter.setAskPasswordData(askPasswordData);
        // The description is a fixed string, whatever kind of data is passed.
        this.descriptionView.setText(R.string.vk_connect_ask_password_vkid);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearErrors() {
        // Undoes showHint: it hides the hint text, and a null id drops the error background from
        // the field.
        ViewExtKt.setGone(this.errorView);
        this.passwordInput.setPasswordBackgroundId(null);
    }

    @Override
    public void showFallback() {
        // Only hides the name row. Its text stays, and a later showUser makes it visible again.
        ViewExtKt.setGone(this.nameView);
    }

    @Override
    public void showHint(String hint) {
        // The hint reuses the error row and the red field background, and stays until clearErrors
        // runs.
        this.errorView.setText(hint);
        ViewExtKt.setVisible(this.errorView);
        this.passwordInput.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error);
    }

    @Override
    public void showLoading() {
        this.nextButton.setLoading(true);
    }

    @Override
    public void hideLoading() {
        this.nextButton.setLoading(false);
    }

    @Override
    public void showUser(String name, String phone, String photo, boolean anonymous) {
        // Only the name is shown. The phone, photo and anonymous arguments leave the view
        // unchanged.
        this.nameView.setText(name);
        ViewExtKt.setVisible(this.nameView);
    }

    @Override
    public void clearPassword() {
        // Empties the EditText inside the VkAuthPasswordView, not the wrapper.
        this.passwordInput.passwordInput.setText("");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on every attach, so the view can be detached and attached again.
        com.vk.auth.main.VkClientAuthLib.INSTANCE.addCallback(this.presenter.listener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Release runs before super so the presenter is cleaned up while the view is still
        // attached.
        this.presenter.release();
        super.onDetachedFromWindow();
    }
}
