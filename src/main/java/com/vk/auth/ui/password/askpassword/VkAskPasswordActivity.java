package com.vk.auth.ui.password.askpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mygamesapp.R;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.RegistrationTrackingElement;

import app.auth.password.AskPasswordBottomSheet;
import app.auth.password.AskPasswordCallbacks;

import com.vk.auth.vkui.VkAuthBrowserFragment;
import com.vk.registration.funnels.RegistrationFunnel;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Host of the ask-password sheet: shows AskPasswordBottomSheet for the VkAskPasswordData of its
 * intent and closes when the sheet is gone. It is the sheet's AskPasswordCallbacks (the password
 * views cast their activity to it); finish() is the activity's own: the presenter calls it once the
 * password is accepted, and its release publishes the result (TokenEventHolder).
 */
public final class VkAskPasswordActivity extends AppCompatActivity implements AskPasswordCallbacks {
    /** Intent extra and sheet argument that carry the VkAskPasswordData. */
    public static final String KEY_DATA = "extra_extend_token_password_data";
    /** Tag of the sheet in the fragment manager. */
    static final String SHEET_TAG = "VkAskPasswordSheet";

    /**
     * Starts the activity from context with no extra flags, so context must be able to start an
     * activity by itself. A null trackingElements list adds no tracking extra.
     */
    public static void start(Context context, VkAskPasswordData data, List<RegistrationTrackingElement> trackingElements) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intent intent = new Intent(context, VkAskPasswordActivity.class).putExtra(KEY_DATA, data);
        if (trackingElements != null) {
            DefaultAuthActivity.putTrackingElements(intent, (List) trackingElements);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager restores the sheet itself.
        if (savedInstanceState == null) {
            // the sheet's funnel screen; the screen left is another activity's, whose fields are not known here
            VkAskPasswordData data = getIntent().getParcelableExtra(KEY_DATA);
            if (data instanceof VkAskPasswordForLoginData) {
                RegistrationFunnel.onProceedToRegistrationEmailPassword(new ArrayList<>());
            } else if (data instanceof VkExtendSilentTokenData) {
                RegistrationFunnel.onProceedToPartialSilentExpandPassword();
            }
            AskPasswordBottomSheet sheet = new AskPasswordBottomSheet();
            Bundle args = new Bundle();
            args.putParcelable(KEY_DATA, data);
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), SHEET_TAG);
        }
        // The activity has no screen of its own: once the sheet is dismissed it closes.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f) {
                if (f instanceof AskPasswordBottomSheet && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
    }

    /** "No, create a new one" on the not-my-account question: leaves without a result. */
    @Override
    public void cancel() {
        finish();
    }

    /** "Yes, I have one" on the not-my-account question: the password is typed again. */
    @Override
    public void clearPassword() {
        androidx.fragment.app.Fragment sheet = getSupportFragmentManager().findFragmentByTag(SHEET_TAG);
        View view = sheet == null ? null : sheet.getView();
        if (view != null) {
            ((VkAskPasswordView) view.findViewById(R.id.vk_ask_pass_view)).passwordView.passwordInput.setText("");
        }
    }

    /** The sheet's view shows the wait on its button; the host has no screen of its own. */
    @Override
    public void showLoading() {
    }

    /** The password field's restore action (RestoreAccountClickListener): the account restore page. */
    @Override
    public void showError() {
        restoreAccount();
    }

    /** Forgot password on the migration sheet: the same restore page, where the password is reset. */
    @Override
    public void resetPassword() {
        restoreAccount();
    }

    /** The web page of account restore (VkAuthBrowserFragment's restore arguments), with the login when the data has one. */
    @Override
    public void restoreAccount() {
        VkAskPasswordData data = getIntent().getParcelableExtra(KEY_DATA);
        String login = data instanceof VkAskPasswordForLoginData ? ((VkAskPasswordForLoginData) data).login : null;
        startActivity(VkBrowserActivity.create(this, VkAuthBrowserFragment.class, VkAuthBrowserFragment.Companion.createRestoreArgs(null, null, login)));
    }
}
