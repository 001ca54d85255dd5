/*
 * Last error handler for the name check. It records a funnel event for the failure, builds a
 * VkError from the throwable with the presenter's context, and shows it on the view if one is
 * attached.
 */
package app.auth.entername;

import android.content.Context;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthView;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.entername.EnterNamePresenter;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Network errors count as SCREEN_LOADING_FAILED. Any other error counts as INCORRECT_NAME.
 */
public final class NameErrorConsumer implements Consumer {
    public final EnterNamePresenter presenter;

    public NameErrorConsumer(EnterNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        Throwable it = (Throwable) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // isNetworkError decides which of the two funnel events is recorded for the same
        // throwable.
        if (VkErrorMapper.isNetworkError(it)) {
            RegistrationFunnelsTracker tracker = RegistrationFunnelsTracker.INSTANCE;
            SchemeStat.TypeRegistrationItem.EventType failType = SchemeStat.TypeRegistrationItem.EventType.SCREEN_LOADING_FAILED;
            Intrinsics.checkNotNullParameter(failType, "failType");
            tracker.trackEvent(failType, null);
        } else {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.INCORRECT_NAME, null);
        }
        Context context = presenter.context;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The throwable is still passed to buildError after tracking, so the tracked event type
        // does not change the message that is built.
        VkErrorMapper.VkError error = VkErrorMapper.buildError(context, it);
        AuthView view = (EnterNameView) presenter.view;
        // With no view attached, the funnel event is still recorded but nothing is shown.
        if (view != null) {
            view.showError(error);
        }
    }
}
