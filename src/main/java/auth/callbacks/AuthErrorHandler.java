package auth.callbacks;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.AuthModel;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.signup.VkAdditionalSignUpData;
import com.vk.auth.validation.VkBanRouterInfo;
import com.vk.auth.validation.VkPassportRouterInfo;
import com.vk.superapp.api.exceptions.AuthExceptions$BannedUserException;
import com.vk.superapp.api.exceptions.AuthExceptions$DeactivatedUserException;
import com.vk.superapp.api.exceptions.AuthExceptions$EmailSignUpRequiredException;
import com.vk.superapp.api.exceptions.AuthExceptions$NeedSignUpException;
import com.vk.superapp.api.exceptions.AuthExceptions$PhoneValidationRequiredException;

import app.auth.validation.ValidationRouter;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.core.Observable;

/**
 * Maps five auth exceptions to their validation screens. Each branch except the phone one
 * registers a listener that turns that screen's ending callback into onSuccess or onError.
 */
public final class AuthErrorHandler {

    public final ValidationRouter router;

    public final PhoneValidationRouter phoneRouter;

    public final Function1<Observable<AuthResult>, Unit> authAction;

    public AuthErrorHandler(FragmentActivity activity, Function1<? super Observable<AuthResult>, Unit> authAction) {
        this.authAction = (Function1<Observable<AuthResult>, Unit>) authAction;

        AuthLibBridge bridge = AuthLibBridge.INSTANCE;
        // The router comes from a factory returned by AuthLibBridge.getRouterFactory() and applied to the
        // activity. The cast fails in this constructor if the factory yields another type.
        Function1 routerFactory = bridge.getRouterFactory();
        this.router = (ValidationRouter) routerFactory.invoke(activity);
        // phoneRouter keeps the constructor's authAction. handleAuthError passes customAuthAction
        // to it on each call as well.
        this.phoneRouter = new PhoneValidationRouter(activity, authAction);
    }

    // Default-argument bridge: bit 16 of the mask means customAuthAction was omitted
    public static boolean handleAuthErrorDefault(AuthErrorHandler receiver, Throwable exception, VkAuthMetaInfo metaInfo, Function1 onSuccess, Function0 onError, Function1 authAction, int i) {
        // Bit 4 of the mask (1 << 4 = 16) stands for the fifth parameter. No other bit is checked,
        // so every other argument passes through as given.
        if ((i & 16) != 0) authAction = receiver.authAction;
        return receiver.handleAuthError(exception, metaInfo, onSuccess, onError, authAction);
    }

    /**
     * Returns true only when error is one of the five handled types; false leaves the error to the
     * caller. The first matching instanceof wins. onSuccess is unused on the phone path, and
     * customAuthAction is used only there.
     */
    public final boolean handleAuthError(Throwable error, VkAuthMetaInfo authMetaInfo, Function1<? super AuthResult, Unit> onSuccess, Function0<Unit> onError, Function1<? super Observable<AuthResult>, Unit> customAuthAction) {

        if (error instanceof AuthExceptions$PhoneValidationRequiredException) {
            this.phoneRouter.route((AuthExceptions$PhoneValidationRequiredException) error, authMetaInfo, onError, customAuthAction);
        } else if (error instanceof AuthExceptions$NeedSignUpException) {
            VkAdditionalSignUpData signUpData = new VkAdditionalSignUpData(((AuthExceptions$NeedSignUpException) error).getSignUpFields(), ((AuthExceptions$NeedSignUpException) error).getSid(), ((AuthExceptions$NeedSignUpException) error).getIncompleteFields(), authMetaInfo);
            NeedSignUpListener needSignUpListener = new NeedSignUpListener(onSuccess, onError);
            AuthLib authLib = AuthLib.INSTANCE;
            // The listener goes to AuthLib.addCallback before the router call, so it is in place once the
            // screen starts. Keep this order in every branch.
            AuthLib.addCallback(needSignUpListener);
            this.router.routeToSignUp(signUpData);
        } else if (error instanceof AuthExceptions$DeactivatedUserException) {
            VkPassportRouterInfo passportRouterInfo = new VkPassportRouterInfo(((AuthExceptions$DeactivatedUserException) error).getAccessToken(), ((AuthExceptions$DeactivatedUserException) error).getCredentials(), authMetaInfo);
            DeactivatedListener deactivatedListener = new DeactivatedListener(onSuccess, onError);
            AuthLib authLib = AuthLib.INSTANCE;
            AuthLib.addCallback(deactivatedListener);
            this.router.routeToPassport(passportRouterInfo);
        } else if (error instanceof AuthExceptions$BannedUserException) {
            VkBanRouterInfo banRouterInfo = new VkBanRouterInfo(((AuthExceptions$BannedUserException) error).getBanInfo(), authMetaInfo);
            BanListener banListener = new BanListener(onSuccess, onError);
            AuthLib authLib = AuthLib.INSTANCE;
            AuthLib.addCallback(banListener);
            this.router.routeToBan(banRouterInfo);
        } else if (error instanceof AuthExceptions$EmailSignUpRequiredException) {
            AuthExceptions$EmailSignUpRequiredException emailException = (AuthExceptions$EmailSignUpRequiredException) error;
            AuthLibBridge bridge = AuthLibBridge.INSTANCE;
            AuthModel.EmailAdsAcceptance localAcceptance = bridge.getAuthModel().getEmailAdsAcceptance();

            // Pick the ads acceptance shown on the email screen from the local choice and the exception's flags
            VkEmailRequiredData.AdsAcceptance adsAcceptance = VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED;
            boolean acceptedByDefault = emailException.getEmailRequired();
            if (emailException.getPasswordRequired()) {
                // When passwordRequired is set, an UNKNOWN local choice is treated like NOT_ACCEPTED and falls
                // through to the exception's default.
                if (localAcceptance != AuthModel.EmailAdsAcceptance.UNKNOWN && localAcceptance != AuthModel.EmailAdsAcceptance.NOT_ACCEPTED) {
                    adsAcceptance = VkEmailRequiredData.AdsAcceptance.HIDE;
                } else if (acceptedByDefault) {
                    adsAcceptance = VkEmailRequiredData.AdsAcceptance.ACCEPTED;
                }
            } else if (localAcceptance != AuthModel.EmailAdsAcceptance.NOT_ACCEPTED) {
                // When passwordRequired is not set, UNKNOWN hides the choice too. Example: a local UNKNOWN with
                // emailRequired true gives ACCEPTED when passwordRequired is true, but HIDE when it is false.
                adsAcceptance = VkEmailRequiredData.AdsAcceptance.HIDE;
            } else if (acceptedByDefault) {
                adsAcceptance = VkEmailRequiredData.AdsAcceptance.ACCEPTED;
            }

            VkEmailRequiredData emailRequiredData = new VkEmailRequiredData(emailException.getAccessToken(), emailException.getDomains(), emailException.getDomain(), emailException.getUsername(), adsAcceptance, authMetaInfo);
            EmailSignUpListener emailSignUpListener = new EmailSignUpListener(onSuccess, onError);
            AuthLib authLib = AuthLib.INSTANCE;

            AuthLib.addCallback(emailSignUpListener);
            this.router.routeToEmailRequired(emailRequiredData);
        } else return false;

        return true;
    }
}
