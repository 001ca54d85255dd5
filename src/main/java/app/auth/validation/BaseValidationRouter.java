package app.auth.validation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.email.VkEnterEmailFragment;
import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.signup.VkAdditionalSignUpData;
import com.vk.auth.validation.VkBanRouterInfo;
import com.vk.auth.validation.VkInstallServiceRouterInfo;
import com.vk.auth.validation.VkPassportRouterInfo;
import com.vk.auth.validation.VkValidateRouterInfo;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.vkui.VkAuthBrowserFragment;
import com.vk.superapp.browser.ui.VkBrowserActivity;

/**
 * Validation router of one activity. The ban and deactivated-account steps open the auth web pages
 * (VkAuthBrowserFragment in VkBrowserActivity); the SMS code, e-mail and sign-up steps start the
 * auth activity with their data in its extras; the install prompt is the subclass's.
 */
public abstract class BaseValidationRouter implements ValidationRouter {
    /** Extra keys under which the auth activity gets the arguments of the SMS check screen. */
    private static final String KEY_PHONE_MASK = "phoneMask";
    private static final String KEY_SID = "sid";
    private static final String KEY_PRESENTER_INFO = "presenterInfo";
    /** Key under which the sign-up flow restores its data holder (see SignUpFlow.Builder). */
    private static final String KEY_SIGN_UP_DATA_HOLDER = "___VkAuthLib_SignUpDataHolder___";

    protected final FragmentActivity activity;

    public BaseValidationRouter(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Shows the prompt to install the service named in info. */
    protected abstract void showInstallConfirmation(VkInstallServiceRouterInfo info);

    @Override
    public void routeToValidate(VkValidateRouterInfo validateInfo) {
        if (validateInfo instanceof VkValidateRouterInfo.EnterSmsCode) {
            VkValidateRouterInfo.EnterSmsCode enterSmsCode = (VkValidateRouterInfo.EnterSmsCode) validateInfo;
            // Only the mask of the phone is known here; the sid identifies the validation.
            Intent intent = new Intent(activity, AuthLibBridge.INSTANCE.getAuthActivityClass())
                    .putExtra(KEY_PHONE_MASK, enterSmsCode.phoneMask)
                    .putExtra(KEY_SID, enterSmsCode.sid)
                    .putExtra(KEY_PRESENTER_INFO, new CheckPresenterInfo.Validation(null, enterSmsCode.isAuthFlow, null));
            activity.startActivity(intent);
        }
    }

    /** The funnel's fields of the screen the step leaves: the one the activity shows. */
    private java.util.ArrayList<com.vk.stat.scheme.SchemeStat.RegistrationFieldItem> leftFields() {
        return com.vk.registration.funnels.RegistrationFunnel.fieldsOf(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Override
    public void routeToPassport(VkPassportRouterInfo passportInfo) {
        com.vk.registration.funnels.RegistrationFunnel.onProceedToPassport(leftFields());
        Bundle args = VkAuthBrowserFragment.Companion.createLoginArgs(passportInfo.accessToken, passportInfo.credentials, false);
        activity.startActivity(VkBrowserActivity.create(activity, VkAuthBrowserFragment.class, args));
    }

    /** The sign-in needs a mailbox: the auth activity opens the e-mail screen with the data (VkEnterEmailFragment). */
    @Override
    public void routeToEmailRequired(VkEmailRequiredData emailRequiredData) {
        activity.startActivity(new Intent(activity, AuthLibBridge.INSTANCE.getAuthActivityClass())
                .putExtra(com.vk.auth.DefaultAuthActivity.KEY_EMAIL_REQUIRED_DATA, VkEnterEmailFragment.createArgs(emailRequiredData)));
    }

    @Override
    public void routeToBan(VkBanRouterInfo banInfo) {
        com.vk.registration.funnels.RegistrationFunnel.onProceedToBannedAccount(leftFields());
        Bundle args = VkAuthBrowserFragment.Companion.createBlockedArgs(banInfo.banInfo);
        activity.startActivity(VkBrowserActivity.create(activity, VkAuthBrowserFragment.class, args));
    }

    @Override
    public void routeToInstallService(VkInstallServiceRouterInfo installInfo) {
        showInstallConfirmation(installInfo);
    }

    /** Starts the auth activity with a sign-up state that asks for the fields the server requires. */
    @Override
    public void routeToSignUp(VkAdditionalSignUpData additionalSignUpData) {
        SignUpDataHolder dataHolder = new SignUpDataHolder();
        dataHolder.setRequiredFields(additionalSignUpData.signUpFields);
        dataHolder.setSessionId(additionalSignUpData.sid);
        dataHolder.setIncompleteFields(additionalSignUpData.incompleteFields);
        dataHolder.setMetaInfo(additionalSignUpData.authMetaInfo);
        Intent intent = new Intent(activity, AuthLibBridge.INSTANCE.getAuthActivityClass())
                .putExtra(KEY_SIGN_UP_DATA_HOLDER, dataHolder);
        activity.startActivity(intent);
    }
}
