/*
 * Click handler for a consent view's retry control. It forwards the click as onRetry to that
 * view's presenter, acting on the view captured at construction rather than on the clicked view.
 */
package app.consent.ui;

import android.view.View;

import com.vk.auth.ui.consent.VkConsentView;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final VkConsentView view;

    @Override
    public final void onClick(View view) {
        VkConsentView consentView = this.view;
        Intrinsics.checkNotNullParameter(consentView, "this$0");
        consentView.presenter.onRetry();
    }

    public RetryClickListener(VkConsentView view) {
        this.view = view;
    }
}
