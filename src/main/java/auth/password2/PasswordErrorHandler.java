/*
 * Error callback of the password check: it logs the throwable and shows the text built by
 * VkErrorMapper only while the presenter's hasError flag is clear, then sets that flag.
 */
package auth.password2;

import com.vk.auth.enterpassword.EnterPasswordPresenter;
import com.vk.superapp.core.utils.VKCLogger;

import app.auth.phone.VkErrorMapper;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordErrorHandler implements Consumer {
    public final EnterPasswordPresenter presenter;

    public PasswordErrorHandler(EnterPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPasswordPresenter enterPasswordPresenter = this.presenter;
        Throwable th = (Throwable) obj;

        Intrinsics.checkNotNullParameter(enterPasswordPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "it");
        VKCLogger.e(th);

        // Example: two failures in a row show one message; the second is only logged until
        // PasswordCheckHandler clears hasError on a successful response.
        if (!enterPasswordPresenter.hasError) {
            EnterPasswordView view = enterPasswordPresenter.view;
            if (view != null) {
                view.showErrorMessage(VkErrorMapper.buildError(enterPasswordPresenter.context, th).text);
            }
        }

        // Set even when no view is attached, so a later failure stays silent as well.
        enterPasswordPresenter.hasError = true;
    }
}
