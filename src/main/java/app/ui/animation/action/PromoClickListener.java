/*
 * Passes the bound promo code to the callback when the row is tapped. Taps before the first bind,
 * while the model is null, are ignored.
 */
package app.ui.animation.action;

import android.view.View;

import app.ui.checkout.bonus.promo.PromoCode;
import kotlin.jvm.internal.Intrinsics;

public final class PromoClickListener implements View.OnClickListener {

        public final PromoViewHolder holder;

        public PromoClickListener(PromoViewHolder promoViewHolder) {
            this.holder = promoViewHolder;
        }

        @Override // android.view.View.OnClickListener
        public final void

        onClick(View it) {
            PromoViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // Read at tap time, so a recycled holder reports the code it shows now.
            PromoCode promoCode = holder.promoModel;
            if (promoCode != null) {
                holder.callback.onPromoClick(promoCode);
            }
        }
    }
