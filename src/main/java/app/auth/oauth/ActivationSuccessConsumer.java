/*
 * Reacts to a successful service activation emitted by an Rx stream. It logs the presenter's
 * service and casts the presenter's view to the activity delegate. It then marks the delegate
 * authorized and not already linked, and finishes the delegate's activity. The emitted value must
 * cast to Boolean, but its true or false value does not change these steps.
 */
package app.auth.oauth;

import com.vk.auth.oauth.VkOAuthServicePresenter;
import com.vk.auth.oauth.VkOauthActivityDelegate;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivationSuccessConsumer implements Consumer {
    public final VkOAuthServicePresenter presenter;

    @Override
    public final void accept(Object obj) {
        VkOAuthServicePresenter vkOAuthServicePresenter = this.presenter;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(vkOAuthServicePresenter, "this$0");
        VKCLogger.d(vkOAuthServicePresenter.service + " activated!");
        // The view must be a VkOauthActivityDelegate; any other type throws ClassCastException
        // here, and a null view throws on the next line, before either flag changes.
        VkOauthActivityDelegate vkOauthActivityDelegate = (VkOauthActivityDelegate) vkOAuthServicePresenter.view;
        VKCLogger.d("[OAuthDelegate] onSuccessActivated, service=" + vkOauthActivityDelegate.getOauthService());
        // Both flags are set before finish(), so they already hold their success values when
        // finishing starts; alreadyLinked false separates this fresh link from the already-linked
        // error path, which sets it true.
        vkOauthActivityDelegate.setAuthorized(true);
        vkOauthActivityDelegate.setAlreadyLinked(false);
        vkOauthActivityDelegate.getActivity().finish();
    }

    public ActivationSuccessConsumer(VkOAuthServicePresenter vkOAuthServicePresenter) {
        this.presenter = vkOAuthServicePresenter;
    }
}
