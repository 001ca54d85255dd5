/*
 * Handles a tap on the info row's amount view by asking the callback to flip the expanded state. A
 * model with expanded true reports false, and one with false reports true.
 */
package app.ui.animation.action;

import android.view.View;

import app.ui.checkout.bonus.InfoModel;
import kotlin.jvm.internal.Intrinsics;

public final class InfoClickListener implements View.OnClickListener {

        public final InfoViewHolder holder;

        public InfoClickListener(InfoViewHolder infoViewHolder) {
            this.holder = infoViewHolder;
        }

        @Override // android.view.View.OnClickListener
        public final void

        onClick(View it) {
            InfoViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            InfoModel infoModel = holder.infoModel;
            // Before the first bind the model is null, so the tap does nothing.
            Boolean valueOf = infoModel == null ? null : Boolean.valueOf(infoModel.expanded);
            if (valueOf != null) {
                holder.callback.onToggle(!valueOf.booleanValue());
            }
        }
    }
