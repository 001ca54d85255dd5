/*
 * Shows one earn-bonus action row with a radio button, a description holding the bonus amount, and
 * an additional-info line. The constructor inflates the layout, looks up the views and attaches an
 * ActionCheckListener. bind then stores the model for that listener and sets the button's checked
 * state to match the shared choice controller's current selection.
 */
package app.ui.animation.action;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.core.recycler.SingleChoiceController;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.action.ActionModel;
import app.ui.checkout.choice.ChoiceController;
import kotlin.jvm.internal.Intrinsics;

public final class ActionViewHolder extends BaseViewHolder<PayMethodItem> {
    /**
     * Null until the first bind. The check listener ignores events while it is null.
     */
    public ActionModel actionModel;
    public final TextView additionalInfoView;
    /**
     * Must be a SingleChoiceController, because both bind and the check listener cast it to that
     * type.
     */
    public final ChoiceController<PayMethodItem> choiceController;
    public final TextView descriptionView;

    public final RadioButton radioButton;

    public interface ActionCallback {
    }

    public ActionViewHolder(ViewGroup parent, ActionCallback callback, ChoiceController<PayMethodItem> choiceController) {
        super(R.layout.vk_pay_checkout_bonuses_action_item, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(choiceController, "choiceController");
        this.choiceController = choiceController;
        this.radioButton = (RadioButton) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_action_radiobutton);
        this.descriptionView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_action_radio_description_textview);
        this.additionalInfoView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_action_additional_info_textview);
        this.radioButton.setOnCheckedChangeListener(new ActionCheckListener(this));
    }

    @Override
    public void bind(PayMethodItem itemModel) {
        ActionModel model = (ActionModel) itemModel;
        Intrinsics.checkNotNullParameter(model, "model");
        this.actionModel = model;
        RadioButton radioButton2 = this.radioButton;
        SingleChoiceController singleChoiceController = (SingleChoiceController) this.choiceController;
        // The button is checked only when this model equals the controller's selected item, so a
        // row bound after another row was picked shows unchecked. Changing the checked state can
        // fire the check listener. The model is already stored by then, so a change to true
        // selects this same item.
        radioButton2.setChecked(Intrinsics.areEqual(singleChoiceController.selected, model));
        TextView additionalInfoView2 = this.additionalInfoView;
        additionalInfoView2.setText(model.additionalInfo);
        this.radioButton.setText(getContext().getString(R.string.vk_pay_checkout_bonuses_earn));
        this.descriptionView.setText(getContext().getString(R.string.vk_pay_checkout_bonuses_earn_some, Integer.valueOf(model.amount)));
    }
}
