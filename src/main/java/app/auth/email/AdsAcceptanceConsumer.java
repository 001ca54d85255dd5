/*
 * Rx consumer that turns each Boolean it receives into ACCEPTED or NOT_ACCEPTED on the presenter's
 * adsAcceptance field, then asks the presenter to refresh its view.
 */
package app.auth.email;

import com.vk.auth.email.VkEnterEmailPresenter;
import com.vk.auth.screendata.VkEmailRequiredData;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AdsAcceptanceConsumer implements Consumer {
    public final VkEnterEmailPresenter presenter;
    public AdsAcceptanceConsumer(VkEnterEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object accepted) {
        VkEnterEmailPresenter this$0 = presenter;
        Boolean adsAcceptance = (Boolean) accepted;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null Boolean fails this check, so adsAcceptance is left unchanged and no refresh
        // happens.
        Intrinsics.checkNotNullExpressionValue(adsAcceptance, "it");
        this$0.adsAcceptance = adsAcceptance.booleanValue()? VkEmailRequiredData.AdsAcceptance.ACCEPTED: VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED;
        // The refresh runs after the field is written, so the view sees the new value.
        this$0.updateView();
    }
}
