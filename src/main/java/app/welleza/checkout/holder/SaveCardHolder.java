/*
 * Binds a save-card checkbox to SaveCardCallback.onCheckedChange. One listener instance is made in
 * the constructor and kept in a field, so bind can detach it and put it back around a model-driven
 * update.
 */
package app.welleza.checkout.holder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.SaveCardItem;

public final class SaveCardHolder extends BaseViewHolder<SaveCardItem> {

    public final SaveCardCallback callback;

    public final CheckBox checkBox;
    public final CompoundButton.OnCheckedChangeListener checkListener;

    public SaveCardHolder(@NonNull ViewGroup parent, @NonNull SaveCardCallback callback) {
        super(R.layout.vk_pay_checkout_save_card_item, parent);
        this.callback = callback;

        checkBox = itemView.findViewById(R.id.vk_pay_checkout_save_card_checkbox);

        checkListener = new SaveCardCheckedListener(this);
        checkBox.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public void bind(@NonNull SaveCardItem model) {
        // Detaching first means setting the state from the model does not call onCheckedChange.
        // Only user taps reach the callback. Without this, a recycled row bound with a different
        // value would report a change nobody made.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(model.checked);
        checkBox.setOnCheckedChangeListener(checkListener);
    }

    public interface SaveCardCallback {
        void onCheckedChange(boolean checked);
    }
}
