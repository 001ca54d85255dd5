/*
 * Click handler for the passport view's retry action. Each click makes the view's presenter force
 * a new load with the loading state shown.
 */
package app.auth.superapp;

import android.view.View;

import com.vk.auth.passport.VkBasePassportView;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final VkBasePassportView view;

    public RetryClickListener(VkBasePassportView vkBasePassportView) {
        this.view = vkBasePassportView;
    }

    @Override
    public final void onClick(View view2) {
        VkBasePassportView vkBasePassportView = this.view;
        Intrinsics.checkNotNullParameter(vkBasePassportView, "this$0");
        ((PassportPresenter) vkBasePassportView.getPresenter()).refresh(true, true);
    }
}
