package app.consent.ui;

import android.view.View;

import com.vk.auth.ui.consent.VkConsentView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the progress view and hides the scopes list and the error view, so that only one of the
 * three views is visible. The value must be a Disposable.
 */
public final class ShowContentConsumer implements Consumer {
    public final ConsentPresenter owner;

    @Override
    public final void accept(Object value) {
        ConsentPresenter owner = this.owner;
        Disposable disposable = (Disposable) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // doOnSubscribe: the progress shows while the scopes load.
        VkConsentView view = (VkConsentView) owner.view;
        view.progressView.setVisibility(View.VISIBLE);
        view.scopesRecycler.setVisibility(View.GONE);
        view.errorView.setVisibility(View.GONE);
    }

    public ShowContentConsumer(ConsentPresenter owner) {
        this.owner = owner;
    }
}
