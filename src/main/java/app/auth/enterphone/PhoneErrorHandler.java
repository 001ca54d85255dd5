/*
 * Error callback for a phone request; it works on the presenter through its BaseAuthPresenter
 * type, reading the view and context fields it needs to report the failure.
 */
package app.auth.enterphone;

import android.content.Context;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.enterphone.EnterPhonePresenter;
import com.vk.superapp.core.utils.VKCLogger;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a failed phone request. It logs the throwable when logging is enabled, then shows the
 * error built by VkErrorMapper.
 */
public final class PhoneErrorHandler implements Consumer {
    public final EnterPhonePresenter presenter;

    public PhoneErrorHandler(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseAuthPresenter baseAuthPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(baseAuthPresenter, "this$0");

        // Logging comes before the view check, so the throwable is recorded even when no view is
        // attached.
        VKCLogger.e(th);

        // The cast requires the presenter's view to be an EnterPhoneView or null; any other view
        // type throws ClassCastException.
        AuthView enterPhoneView = (EnterPhoneView) baseAuthPresenter.view;
        if (enterPhoneView != null) {
            Context context = baseAuthPresenter.context;
            Intrinsics.checkNotNullExpressionValue(th, "it");
            // The mapper gets the presenter's context together with the throwable, and its result
            // is what the view displays.
            enterPhoneView.showError(VkErrorMapper.buildError(context, th));
        }
    }
}
