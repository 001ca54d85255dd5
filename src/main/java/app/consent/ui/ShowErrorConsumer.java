/*
 * Handles a stream error by showing the consent view's error view and hiding the progress view and
 * the scope list.
 */
package app.consent.ui;

import android.view.View;

import com.vk.auth.ui.consent.VkConsentView;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorConsumer implements Consumer {
    public final ConsentPresenter owner;

    @Override
    public final void accept(Object value) {
        ConsentPresenter owner = this.owner;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        VkConsentView view = (VkConsentView) owner.view;
        // All three views are set on each call, so whatever the previous state, only the error
        // view is left visible.
        view.progressView.setVisibility(View.GONE);
        view.scopesRecycler.setVisibility(View.GONE);
        view.errorView.setVisibility(View.VISIBLE);
    }

    public ShowErrorConsumer(ConsentPresenter owner) {
        this.owner = owner;
    }
}
