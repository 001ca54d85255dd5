/*
 * Forwards a checked radio button in a spend row to the shared single-choice controller, which
 * makes that row's model the selection at its current adapter position. The model and controller
 * are read from the holder on each event, so the listener follows whatever the holder last bound.
 */
package app.ui.animation.action;

import android.widget.CompoundButton;

import com.vk.superapp.welleza.checkout.core.recycler.SingleChoiceController;

import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.action.SpendModel;
import app.ui.checkout.choice.ChoiceController;
import kotlin.jvm.internal.Intrinsics;

public final class SpendCheckListener implements CompoundButton.OnCheckedChangeListener {

        public final SpendViewHolder holder;

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public final void

        onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            SpendViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            SpendModel spendModel = holder.spendModel;
            // Nothing is reported before the first bind. Only checking is reported; unchecking
            // is ignored.
            if (spendModel != null && isChecked) {
                ChoiceController<PayMethodItem> choiceController = holder.choiceController;
                // The position is taken when the event fires, not at construction, because the
                // holder is recycled across rows.
                int adapterPosition = holder.getAdapterPosition();
                SingleChoiceController singleChoiceController = (SingleChoiceController) choiceController;
                singleChoiceController.select(spendModel, adapterPosition);
            }
        }

        public SpendCheckListener(SpendViewHolder spendViewHolder) {
            this.holder = spendViewHolder;
        }
    }
