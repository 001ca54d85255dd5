/*
 * Handles the error path of the presenter's silent-token authorization. It logs the throwable
 * under the authBySilentTokenWithoutCheck tag and maps it to user text with VkErrorMapper, using
 * the presenter's context. It then hands that text to the presenter's showServiceError. All other
 * callbacks come from the inherited observer.
 */
package app.auth.oauth;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthView;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.oauth.VkOAuthServicePresenter;
import com.vk.superapp.core.utils.VKCLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class OAuthSilentErrorObserver extends BaseAuthPresenter<AuthView>.PresenterAuthObserver {
    public final VkOAuthServicePresenter presenter;

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        VKCLogger.e("[OAuthPresenter] authBySilentTokenWithoutCheck", th);
        VkOAuthServicePresenter vkOAuthServicePresenter = this.presenter;
        vkOAuthServicePresenter.showServiceError(VkErrorMapper.buildError(vkOAuthServicePresenter.context, th).text);
    }

    public OAuthSilentErrorObserver(VkOAuthServicePresenter vkOAuthServicePresenter) {
        // The qualified super call binds this inner observer to the given presenter instance; a
        // null presenter throws NullPointerException here, before the field is set.
        vkOAuthServicePresenter.super();
        this.presenter = vkOAuthServicePresenter;
    }
}
