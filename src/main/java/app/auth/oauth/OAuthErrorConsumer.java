package app.auth.oauth;

import android.content.Context;

import app.auth.phone.VkErrorMapper;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.oauth.VkOAuthServicePresenter;
import com.vk.auth.oauth.VkOauthActivityDelegate;
import com.vk.superapp.core.utils.VKCLogger;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles activation errors. One API error counts as already activated; every other error clears
 * both delegate flags, then either toasts and finishes or shows the text in the delegate's error dialog.
 */
public final class OAuthErrorConsumer implements Consumer {
    public final VkOAuthServicePresenter presenter;

    @Override
    public final void accept(Object obj) {
        VkOAuthServicePresenter vkOAuthServicePresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(vkOAuthServicePresenter, "this$0");
        VKCLogger.e(th);
        // API error 8 with this message means the account is already linked, which counts as activated
        if (th instanceof VKApiExecutionException) {
            VKApiExecutionException apiException = (VKApiExecutionException) th;
            // The code alone is not enough. Code 8 with a null or different message falls through
            // to the normal error path.
            if (apiException.getCode() == 8) {
                String message = apiException.getErrorMsg();
                if (message != null && StringsKt.contains(message, "user already linked with service", false)) {
                    VkOauthActivityDelegate vkOauthActivityDelegate = (VkOauthActivityDelegate) vkOAuthServicePresenter.view;
                    VKCLogger.d("[OAuthDelegate] onAlreadyActivated, service=" + vkOauthActivityDelegate.getOauthService());
                    // Both flags are set to true here, while the plain success path sets the
                    // second one false. The flags are set before finish().
                    vkOauthActivityDelegate.setAuthorized(true);
                    vkOauthActivityDelegate.setAlreadyLinked(true);
                    vkOauthActivityDelegate.getActivity().finish();
                    // The return skips error mapping, so no error text is shown in this case.
                    return;
                }
            }
        }
        Context context = vkOAuthServicePresenter.context;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        VkErrorMapper.VkError buildError = VkErrorMapper.buildError(context, th);
        VkOauthActivityDelegate vkOauthActivityDelegate = (VkOauthActivityDelegate) vkOAuthServicePresenter.view;
        // Throws NullPointerException before any flag changes if the presenter has no view.
        Objects.requireNonNull(vkOauthActivityDelegate);
        Intrinsics.checkNotNullParameter(buildError, "error");
        VKCLogger.d("[OAuthDelegate] onError, service=" + vkOauthActivityDelegate.getOauthService());
        vkOauthActivityDelegate.setAuthorized(false);
        vkOauthActivityDelegate.setAlreadyLinked(false);
        // Toast errors show the text and finish. Other errors go to the error dialog and finish() is not called here.
        if (buildError.isToast) {
            vkOauthActivityDelegate.showPhoneHint(buildError.text);
            vkOauthActivityDelegate.getActivity().finish();
        } else {
            vkOauthActivityDelegate.showSubtitle(buildError.text);
        }
    }

    public OAuthErrorConsumer(VkOAuthServicePresenter vkOAuthServicePresenter) {
        this.presenter = vkOAuthServicePresenter;
    }
}
