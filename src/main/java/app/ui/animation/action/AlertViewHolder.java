/*
 * Binds an alert row with an optional title and subtitle. Each text view is visible only when its
 * string is non-null and gone otherwise, so a model with both strings null leaves an empty row.
 */
package app.ui.animation.action;

import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.AlertModel;
import kotlin.jvm.internal.Intrinsics;

public final class AlertViewHolder extends BaseViewHolder<PayMethodItem> {
    public final TextView subtitleView;
    public final TextView titleView;

    public AlertViewHolder(ViewGroup parent) {
        super(R.layout.vk_pay_checkout_bonuses_alert_item, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.titleView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_alert_title);
        this.subtitleView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_alert_subtitle);
    }

    @Override
    public void bind(PayMethodItem itemModel) {
        AlertModel model = (AlertModel) itemModel;
        Intrinsics.checkNotNullParameter(model, "model");
        TextView textView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "alertTitleTextView");
        // Visibility is set for both views on every bind, so a recycled holder that showed a title
        // before hides it when the new model has none.
        ViewExtKt.setVisibleOrGone(textView, model.title != null);
        TextView textView2 = this.subtitleView;
        Intrinsics.checkNotNullExpressionValue(textView2, "alertSubtitleTextView");
        ViewExtKt.setVisibleOrGone(textView2, model.subtitle != null);
        String title = model.title;
        String subtitle = model.subtitle;
        // Text is set only for non-null strings. A gone view may keep text from an earlier bind,
        // but it is not displayed.
        if (title != null) {
            TextView textView3 = this.titleView;
            Intrinsics.checkNotNullExpressionValue(textView3, "alertTitleTextView");
            textView3.setText(title);
        }
        if (subtitle != null) {
            TextView textView4 = this.subtitleView;
            Intrinsics.checkNotNullExpressionValue(textView4, "alertSubtitleTextView");
            textView4.setText(subtitle);
        }
    }
}
