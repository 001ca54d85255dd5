/*
 * Fills the order summary: a description line and the formatted amount to pay. A Description
 * becomes a styled block: the title in the primary color, then an optional subtitle on its own
 * line. NoDescription shows a fixed payment-amount caption. The amount is always written from the
 * model's transaction info.
 */
package app.welleza.checkout.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.OrderInfoItem;
import app.ui.checkout.format.AmountFormatter;
import app.ui.theme.ThemeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OrderInfoHolder extends BaseViewHolder<OrderInfoItem> {

    public final TextView descriptionView;
    public final TextView amountView;

    public OrderInfoHolder(@NonNull ViewGroup parent) {
        super(R.layout.vk_pay_checkout_order_info_holder, parent);
        descriptionView = itemView.findViewById(R.id.pay_method_confirmation_form_description);
        amountView = itemView.findViewById(R.id.pay_method_confirmation_form_amount_to_pay);
    }

    @Override
    public void bind(@NonNull OrderInfoItem model) {
        @Nullable final VkOrderDescription orderDescription = model.orderDescription;

        // Any value other than Description or the NoDescription singleton, including null, leaves
        // descriptionView's text unchanged.
        if (orderDescription instanceof VkOrderDescription.Description) {
            VkOrderDescription.Description description = (VkOrderDescription.Description) orderDescription;
            Context context = itemView.getContext();
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // title in the primary text color
            SpannableString titleText = new SpannableString(description.title);
            int primaryColor = ThemeUtils.getThemeColor(context, R.attr.vk_text_primary);
            titleText.setSpan(new ForegroundColorSpan(primaryColor), 0, titleText.length(), 33);
            builder.append(titleText);

            // optional subtitle on a new line, smaller and in the secondary color
            String subtitle = description.subtitle;
            if (subtitle != null) {
                SpannableString subtitleText = new SpannableString(subtitle);
                int secondaryColor = ThemeUtils.getThemeColor(context, R.attr.vk_text_secondary);
                subtitleText.setSpan(new ForegroundColorSpan(secondaryColor), 0, subtitleText.length(), 33);
                // AbsoluteSizeSpan with true gives the size in density-independent pixels, so the
                // subtitle is 13dp whatever the title's size. For example, a title "Gems" with
                // subtitle "x100" gives the text "Gems\nx100", with only the second line smaller
                // and secondary-colored.
                subtitleText.setSpan(new AbsoluteSizeSpan(13, true), 0, subtitleText.length(), 33);
                // The newline goes in only when there is a subtitle, so a title-only description
                // has no trailing blank line.
                builder.append('\n').append(subtitleText);
            }
            descriptionView.setText(builder);
        } else if (Intrinsics.areEqual(orderDescription, VkOrderDescription.NoDescription.INSTANCE)) {
            descriptionView.setText(itemView.getContext()
                    .getString(R.string.vk_pay_checkout_method_confirmation_payment_amount));
        }

        final VkTransactionInfo transactionInfo = model.transactionInfo;
        // The amount and currency go together to AmountFormatter, and the result replaces the text
        // on every bind.
        amountView.setText(AmountFormatter.format(
                transactionInfo.amount,
                transactionInfo.currency
        ));
    }
}
