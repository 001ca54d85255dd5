package app.auth.oauth;

import android.content.Context;

import app.auth.phone.VkErrorMapper;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.oauth.VkOAuthServicePresenter;
import com.vk.auth.oauth.VkOauthActivityDelegate;
import com.vk.auth.oauth.VkOauthActivityDelegate$b;
import com.vk.superapp.core.utils.VKCLogger;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles activation errors. One API error counts as already activated; every other error clears
 * both delegate flags, then either toasts and finishes or hands the text to k1.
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
                    VkOauthActivityDelegate$b delegateView = (VkOauthActivityDelegate$b) vkOAuthServicePresenter.s;
                    VKCLogger.d("[OAuthDelegate] onAlreadyActivated, service=" + delegateView.this$0.b_3);
                    VkOauthActivityDelegate vkOauthActivityDelegate = delegateView.this$0;
                    // Both flags are set to true here, while the plain success path sets the
                    // second one false. The flags are set before finish().
                    vkOauthActivityDelegate.g = true;
                    vkOauthActivityDelegate.h = true;
                    vkOauthActivityDelegate.a_4.finish();
                    // The return skips error mapping, so no error text is shown in this case.
                    return;
                }
            }
        }
        Context context = vkOAuthServicePresenter.b_3;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        VkErrorMapper.VkError buildError = VkErrorMapper.buildError(context, th);
        VkOauthActivityDelegate$b delegateView = (VkOauthActivityDelegate$b) vkOAuthServicePresenter.s;
        // Throws NullPointerException before any flag changes if the presenter's s is null.
        Objects.requireNonNull(delegateView);
        Intrinsics.checkNotNullParameter(buildError, "error");
        VKCLogger.d("[OAuthDelegate] onError, service=" + delegateView.this$0.b_3);
        VkOauthActivityDelegate vkOauthActivityDelegate = delegateView.this$0;
        vkOauthActivityDelegate.g = false;
        vkOauthActivityDelegate.h = false;
        // Toast errors show the text and finish. Other errors go to k1 and finish() is not called.
        if (buildError.isToast) {
            vkOauthActivityDelegate.a(buildError.text);
            delegateView.this$0.a_4.finish();
        } else {
            vkOauthActivityDelegate.k1(buildError.text);
        }
    }

    public OAuthErrorConsumer(VkOAuthServicePresenter vkOAuthServicePresenter) {
        this.presenter = vkOAuthServicePresenter;
    }
}
