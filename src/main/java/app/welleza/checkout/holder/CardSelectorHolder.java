/*
 * Binds a saved-card row into a text field with an icon. The title comes from one of three
 * sources, depending on the method and item types. The constructor routes row taps to
 * ConfirmClickListener, which calls showProgress on the confirmation view.
 */
package app.welleza.checkout.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;
import com.vk.superapp.ui.VkTextFieldView;
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod;

import java.util.Arrays;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.SavedCardItem;
import lib.sdk.platform.pay.checkout.feature.methods.list.items.NoVkPayMethod;
import lib.sdk.platform.pay.checkout.feature.methods.list.items.PayMethodItem;
import i.q.v.s.c.paymethod.PayMethodResourcesKt;
import com.vk.superapp.welleza.checkout.common.text.ThemeAttributeResolver;
import app.ui.theme.ThemeUtils;
import kotlin.Pair;

public final class CardSelectorHolder extends BaseViewHolder<SavedCardItem> {

    /**
     * Set once from the layout. bind writes into its members b and c and sets its value.
     */
    public final VkTextFieldView cardSelectorField;

    public CardSelectorHolder(
            @NonNull ViewGroup parent,
            @NonNull CardSelectorCallback callback
    ) {
        super(R.layout.vk_pay_checkout_replenish_card_selector_item, parent);
        cardSelectorField = itemView.findViewById(R.id.welleza_method_card_replenish_select_card);

        // Clicks anywhere on the row go to ConfirmClickListener. That listener casts this callback
        // to WelleZaConfirmationFragment.a, so other implementations make clicks throw.
        itemView.setOnClickListener(new ConfirmClickListener(callback));
    }

    @Override
    public void bind(@NonNull SavedCardItem model) {
        @NonNull final PayMethodItem payMethodItem = model.payMethodItem;
        CharSequence title = null;

        // An add-card method builds its title from getTitlePair. Any other method takes its text
        // from ThemeAttributeResolver, in the secondary text color.
        if (payMethodItem.method instanceof AddCardMethod) {
            Context context = getContext();
            Pair pair = payMethodItem.getTitlePair();
            if (payMethodItem instanceof NoVkPayMethod) {
                // The pair's first element must be a Number holding a string resource id, or the
                // cast throws.
                String text = context.getString(((Number) pair.getFirst()).intValue());
                SpannableString spannable = new SpannableString(text);
                title = spannable;
                int accentColor = ThemeUtils.getThemeColor(context, R.attr.vk_accent);
                // The accent color covers the whole string, from 0 to text.length().
                spannable.setSpan(new ForegroundColorSpan(accentColor), 0, text.length(), 33);
            } else {
                int titleRes = ((Number) pair.getFirst()).intValue();
                // The second element must be a String[], or the cast throws. For example, a
                // resource "Card %1$s" with args {"1234"} gives "Card 1234". Arrays.copyOf hands
                // getString a new array of the same length as its varargs.
                String[] formatArgs = (String[]) pair.getSecond();
                title = context.getString(titleRes, Arrays.copyOf(formatArgs, formatArgs.length));
            }
        } else {
            title = ThemeAttributeResolver.INSTANCE.resolveText(
                    getContext(),
                    payMethodItem,
                    R.attr.vk_text_secondary
            );
        }

        // The same drawable lookup is used by ChangeMethodHolder, so both rows show matching
        // method icons.
        Drawable icon = PayMethodResourcesKt.getPayMethodDrawable(getContext(), payMethodItem);

        // show the icon at the start of the field and shift the text past it
        icon.mutate();
        int leadPadding = VkTextFieldView.i_3;
        EditText editText = cardSelectorField.b;
        // Only the left padding changes, to i_3. Top, right and bottom keep their current values.
        editText.setPadding(leadPadding, editText.getPaddingTop(),
                cardSelectorField.b.getPaddingRight(), cardSelectorField.b.getPaddingBottom());
        cardSelectorField.c.setImageDrawable(icon);
        cardSelectorField.setValue(title);
    }

    public interface CardSelectorCallback {
    }
}
