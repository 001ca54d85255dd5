/*
 * Declares the callbacks a sign-up screen host implements. They show auth, sign-up, libverify,
 * code, email-required and ban screens, toggle loading and errors, and expose the
 * FragmentActivity. They also deliver received credentials and completed or successful auth
 * states.
 */
package app.auth.silent;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.api.states.VkAuthState;
import com.vk.superapp.core.api.models.BanInfo;

public interface SignUpView {

    void showScreen(AuthScreenState authScreen);

    void showLibverify(LibverifyScreenData.Auth auth);

    void showLoginForm(String str, boolean z);

    void showSignUp(SignUpScreenState signUpScreenState);

    void showBanned(BanInfo banInfo);

    void showCodeState(VkAuthState vkAuthState, String str, String str2, CodeState codeState, boolean z);

    void showCodeScreen(String str, String str2, String str3, boolean z);

    void showEmailRequired(VkEmailRequiredData vkEmailRequiredData);

    void showLoading(boolean z, String str);

    void hideProgress();

    void openLanding(boolean z);

    /**
     * Returns the activity hosting this view, for callers that need a Context or its fragment
     * manager.
     */
    FragmentActivity getActivity();

    void showError(int i);

    void onCredentialsReceived(String str, VkAuthCredentials vkAuthCredentials);

    void onAuthCompleted(VkAuthState vkAuthState, String str);

    void onAuthSuccess(VkAuthState vkAuthState, String str);
}
