/*
 * Renders the buy-with-Google-Pay row: the layout comes from the constructor, and each bind picks
 * a button image for the current language. Tapping the row calls the proceed callback through
 * CallbackViewHolder.
 */
package app.welleza.checkout.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;

import app.ui.utils.LanguageUtils;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.BuyWithGooglePayItem;

public final class BuyWithGooglePayHolder extends CallbackViewHolder<BuyWithGooglePayItem> {

    public BuyWithGooglePayHolder(@NonNull ViewGroup parent, @NonNull ProceedCallback callback) {
        super(R.layout.vk_pay_checkout_buy_with_googlepay_button, parent, callback);
    }

    @Override
    public void bind(@NonNull BuyWithGooglePayItem model) {
        final int imageId;
        // The language code selects the drawable, so "ua" gives the _uk image and any unlisted
        // code, such as "de", gives the English one. A null language would throw
        // NullPointerException here, because Java cannot switch on a null string.
        switch (LanguageUtils.getSupportedLanguage()) {
            case "ru":
                imageId = R.drawable.vk_pay_checkout_buy_with_googlepay_button_content_ru;
                break;
            case "ua":
                imageId = R.drawable.vk_pay_checkout_buy_with_googlepay_button_content_uk;
                break;
            case "pt":
                imageId = R.drawable.vk_pay_checkout_buy_with_googlepay_button_content_pt;
                break;
            case "kk":
                imageId = R.drawable.vk_pay_checkout_buy_with_googlepay_button_content_kk;
                break;
            default:
                imageId = R.drawable.vk_pay_checkout_buy_with_googlepay_button_content_en;
                break;
        }

        // The view is looked up again on each bind rather than stored in a field.
        ImageView image = itemView.findViewById(R.id.vk_pay_checkout_image);
        image.setImageResource(imageId);
    }
}
