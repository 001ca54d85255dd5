/*
 * Shows a spend-bonus row that reuses the action item layout with spend texts. Its additional-info
 * line animates open when the row is the selected choice and closed otherwise. bind stores the
 * model for SpendCheckListener, sets the radio button to match the controller, and then either
 * disables the row or animates the height from its current value to the target.
 * SpendAnimatorListener sets the final height when the animation ends.
 */
package app.ui.animation.action;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.util.Screen;
import com.vk.superapp.welleza.checkout.core.recycler.SingleChoiceController;

import java.util.Set;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.action.SpendModel;
import app.ui.checkout.choice.ChoiceController;
import kotlin.jvm.internal.Intrinsics;

public final class SpendViewHolder extends BaseViewHolder<PayMethodItem> {
    public final TextView additionalInfoView;
    public final ChoiceController<PayMethodItem> choiceController;
    public final TextView descriptionView;

    public final RadioButton radioButton;
    /**
     * Null until bind. The check listener ignores events while it is null.
     */
    public SpendModel spendModel;

    public interface SpendCallback {
    }

    public SpendViewHolder(ViewGroup parent, SpendCallback callback, ChoiceController<PayMethodItem> choiceController) {
        super(R.layout.vk_pay_checkout_bonuses_action_item, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(choiceController, "choiceController");
        this.choiceController = choiceController;
        this.radioButton = (RadioButton) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_action_radiobutton);
        this.descriptionView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_action_radio_description_textview);
        this.additionalInfoView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_action_additional_info_textview);
        this.radioButton.setOnCheckedChangeListener(new SpendCheckListener(this));
    }

    @Override
    public void bind(PayMethodItem itemModel) {
        SpendModel it = (SpendModel) itemModel;
        Intrinsics.checkNotNullParameter(it, "model");
        this.spendModel = it;
        RadioButton radioButton2 = this.radioButton;
        SingleChoiceController singleChoiceController = (SingleChoiceController) this.choiceController;
        radioButton2.setChecked(Intrinsics.areEqual(singleChoiceController.selected, it));
        this.additionalInfoView.setText(it.additionalInfo);
        this.radioButton.setText(getContext().getString(R.string.vk_pay_checkout_bonuses_spend));
        // The spend amount and the total are passed as format arguments in that order, so the
        // string resource must take two placeholders.
        this.descriptionView.setText(getContext().getString(R.string.vk_pay_checkout_bonuses_spend_some_but_total_is, it.spendAmount, it.totalAmount));
        // A disabled row is dimmed to half opacity and made non-clickable. It returns before the
        // animation, so its info line keeps whatever height it had.
        if (!it.enabled) {
            this.itemView.setAlpha(0.5f);
            this.itemView.setEnabled(false);
            this.radioButton.setEnabled(false);
            return;
        }
        // Opacity and enabled state are reset on each bind because a recycled holder may have
        // shown a disabled row before.
        this.itemView.setAlpha(1.0f);
        this.itemView.setEnabled(true);
        this.radioButton.setEnabled(true);
        ChoiceController<PayMethodItem> choiceController = this.choiceController;
        boolean isChecked = Intrinsics.areEqual(((SingleChoiceController) choiceController).selected, it);
        View view = this.additionalInfoView;
        Intrinsics.checkNotNullExpressionValue(view, "actionAdditionalInfoView");
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        // Measure at full screen width with unbounded height to get the expanded height
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, Math.min(context.getResources().getDisplayMetrics().widthPixels, (int) 1073741823)), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.max(0, Math.min(0, (int) 1073741823)), 0));
        // The measured height is the fully open size, even while the view itself is collapsed to
        // zero.
        int mHeight = view.getMeasuredHeight();
        int[] iArr = new int[2];
        iArr[0] = this.additionalInfoView.getHeight();
        // The animation runs from the current height to the measured height when the row is
        // selected, or to zero otherwise. For example, a selected row at 0 px with 48 px measured
        // grows from 0 to 48.
        iArr[1] = isChecked ? mHeight : 0;
        ValueAnimator animator = ValueAnimator.ofInt(iArr);
        animator.addUpdateListener(new AdditionalInfoUpdateListener(this));
        animator.addListener(new SpendAnimatorListener(isChecked, this));
        animator.start();
    }
}
