package app.consent.ui;

import android.view.View;

import com.vk.auth.ui.consent.VkConsentView;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ShowProgressRunnable implements Action {
    public final ConsentPresenter owner;

    @Override
    public final void run() {
        // Shows the scopes list and hides the progress and error views, the third of the three
        // exclusive visibility states.
        ConsentPresenter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // doOnTerminate: the loaded scopes show (a failure then shows the error view).
        VkConsentView view = (VkConsentView) owner.view;
        view.progressView.setVisibility(View.GONE);
        view.scopesRecycler.setVisibility(View.VISIBLE);
        view.errorView.setVisibility(View.GONE);
    }

    public ShowProgressRunnable(ConsentPresenter owner) {
        this.owner = owner;
    }
}
