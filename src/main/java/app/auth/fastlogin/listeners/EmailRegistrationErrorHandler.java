/*
 * Error handler for the login validation request that the continue click starts. It records a
 * registration funnel event chosen from the error, then re-enables the loading button and the
 * login input, which were disabled when validation began.
 */
package app.auth.fastlogin.listeners;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.core.extensions.ViewExtKt;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailRegistrationErrorHandler implements Consumer {
    public final VkFastLoginPresenter presenter;

    @Override
    public final void accept(Object obj) {
        VkFastLoginPresenter this$0 = presenter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a VKApiExecutionException carries a code, and any other throwable counts as 0. Code
        // 5400 tracks EMAIL_REG_DENIED; every other value, such as 0 from an IOException, tracks
        // REGISTRATION_EMAIL_NOT_FOUND.
        if (((throwable instanceof VKApiExecutionException ? (VKApiExecutionException) throwable : null) == null ? 0 : ((VKApiExecutionException) throwable).getCode()) == 5400) {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.EMAIL_REG_DENIED, null);
        }
        else {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.REGISTRATION_EMAIL_NOT_FOUND, null);
        }
        // The controls are re-enabled on every error path, so the user can edit the login and try
        // again.
        VkFastLoginView vkFastLoginView = (VkFastLoginView) this$0.view;
        ViewExtKt.enable(vkFastLoginView.loadingButton);
        ViewExtKt.enable(vkFastLoginView.loginInput);
    }

    public EmailRegistrationErrorHandler(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }
}
