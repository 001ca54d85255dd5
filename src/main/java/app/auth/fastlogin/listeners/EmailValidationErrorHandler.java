/*
 * Handles a failed email validation by logging the throwable and showing an error on the fast
 * login view. The throwable and the presenter's context go through VkErrorMapper.buildError, which
 * produces the VkError that the view displays.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.superapp.core.utils.VKCLogger;

import app.auth.phone.VkErrorMapper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailValidationErrorHandler implements Consumer {
        public final VkFastLoginPresenter presenter;

        @Override
        public final void accept(Object obj) {
            VkFastLoginPresenter this$0 = presenter;
            Throwable throwable = (Throwable) obj;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            VKCLogger.e("[FastLoginPresenter] email validation failed", throwable);
            // showError is reached through a cast to VkFastLoginView, so the presenter's view must
            // be that class.
            FastLoginViewContract fastLoginView = this$0.view;
            Context context = this$0.context;
            Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
            VkErrorMapper.VkError error = VkErrorMapper.buildError(context, throwable);
            ((VkFastLoginView) fastLoginView).showError(error);
        }

        public EmailValidationErrorHandler(VkFastLoginPresenter presenter) {
            this.presenter = presenter;
        }
    }
