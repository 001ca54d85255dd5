package app.sdk.superapp.pay.checkout.feature.confirmation.adapter;

import com.vk.superapp.welleza.checkout.data.model.PayMethodData;

import lib.sdk.platform.pay.checkout.feature.methods.list.items.PayMethodItem;

/**
 * Row of the confirmation list with the chosen pay method (logo, title in the colour of the theme
 * attribute textColorAttr) and its "change" link, which shows while showChangeButton is true.
 */
public final class ChangeMethodItem implements app.anim.recycler.PayMethodItem {
    public final PayMethodItem<? extends PayMethodData> payMethodItem;
    public final int textColorAttr;
    public final boolean showChangeButton;

    public ChangeMethodItem(PayMethodItem<? extends PayMethodData> payMethodItem, int textColorAttr, boolean showChangeButton) {
        this.payMethodItem = payMethodItem;
        this.textColorAttr = textColorAttr;
        this.showChangeButton = showChangeButton;
    }
}
