/*
 * Forwards a checked radio button in an action row to the shared single-choice controller, which
 * makes the row's model the selection at its current adapter position. The model and controller
 * are read from the holder on each event, so the listener reports whatever the holder last bound.
 */
package app.ui.animation.action;

import android.widget.CompoundButton;

import com.vk.superapp.welleza.checkout.core.recycler.SingleChoiceController;

import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.action.ActionModel;
import app.ui.checkout.choice.ChoiceController;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCheckListener implements CompoundButton.OnCheckedChangeListener {

        public final ActionViewHolder holder;

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public final void

        onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            ActionViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            ActionModel actionModel = holder.actionModel;
            // Nothing is reported before the first bind. Only checking is reported; unchecking
            // is ignored.
            if (actionModel != null && isChecked) {
                ChoiceController<PayMethodItem> choiceController = holder.choiceController;
                // The position is read when the event fires, not when the listener is built,
                // because a recycled holder can show different rows over its life.
                int adapterPosition = holder.getAdapterPosition();
                SingleChoiceController singleChoiceController = (SingleChoiceController) choiceController;
                singleChoiceController.select(actionModel, adapterPosition);
            }
        }

        public ActionCheckListener(ActionViewHolder actionViewHolder) {
            this.holder = actionViewHolder;
        }
    }
