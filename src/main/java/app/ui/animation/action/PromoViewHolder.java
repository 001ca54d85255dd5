/*
 * Shows one promo code as an icon and a text. The constructor gets an image controller from the
 * service locator's image bridge and swaps it in for the layout's placeholder view. It then makes
 * the whole row clickable through PromoClickListener. bind stores the model and loads its image
 * and text.
 */
package app.ui.animation.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.core.ui.themes.VKPlaceholderView;

import app.anim.TipUtils;
import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.promo.PromoCode;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.image.ImageControllerFactory;
import kotlin.jvm.internal.Intrinsics;

public final class PromoViewHolder extends BaseViewHolder<PayMethodItem> {
    public final PromoCallback callback;
    /**
     * Created once per holder and reused across binds, so each bind only starts a new load into
     * the same view.
     */
    public final VKImageController<View> imageController;
    public final TextView textView;
    /**
     * Null until bind. The click listener skips taps while it is null.
     */
    public PromoCode promoModel;

    public interface PromoCallback {
        void

        onPromoClick(PromoCode promo);
    }

    public PromoViewHolder(ViewGroup parent, PromoCallback callback) {
        super(R.layout.vk_pay_checkout_bonuses_promo_item, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        VKPlaceholderView iconsPromoImageView = (VKPlaceholderView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_promo_icon);
        this.textView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_promo_text);
        ImageControllerFactory<View> imageFactory = ServiceLocator.getImageBridge().getFactory();
        Context context = getContext();
        this.imageController = imageFactory.create(context);
        // The placeholder is replaced rather than filled, so the image appears in the controller's
        // own view at the placeholder's place in the layout.
        iconsPromoImageView.replaceWith(this.imageController.getView());
        this.itemView.setOnClickListener(new PromoClickListener(this));
    }

    @Override
    public void bind(PayMethodItem itemModel) {
        PromoCode it = (PromoCode) itemModel;
        Intrinsics.checkNotNullParameter(it, "model");
        this.promoModel = it;
        this.imageController.load(it.image, VKImageController.ImageParams.DEFAULT);
        this.textView.setText(it.text);
    }
}
