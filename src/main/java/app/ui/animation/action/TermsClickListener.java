/*
 * Shows the program terms text in a tip window anchored to the terms label when the label is
 * tapped. It takes the label's on-screen rectangle, builds a text window with the model's text and
 * a white background, and shows it at that rectangle. Taps before the first bind do nothing.
 */
package app.ui.animation.action;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.tips.TipTextWindow;
import com.vk.core.util.Screen;

import app.tips.RectDrawable;

import app.ui.checkout.bonus.TermsModel;
import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {

        public final TermsViewHolder holder;

        public TermsClickListener(TermsViewHolder termsViewHolder) {
            this.holder = termsViewHolder;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View it) {
            TermsViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            TermsModel termsModel = holder.termsModel;
            if (termsModel != null) {
                // The text comes from the model, not from the label, which shows a fixed resource
                // string.
                String text = termsModel.text;
                TextView termsTextView = holder.termsView;
                Intrinsics.checkNotNullExpressionValue(termsTextView, "programTermsTextView");
                // The rectangle is read at tap time, so the tip matches where the label is now
                // after any scrolling.
                Rect textRect = ViewExtKt.viewRect(termsTextView);
                Context context = holder.getContext();
                Context context2 = holder.getContext();
                int i2 = R.color.vk_white;
                int backgroundColor = ContextCompat.getColor(context2, i2);
                int i3 = R.color.vk_black;
                TipTextWindow window = new TipTextWindow(context, text, "", false, null, backgroundColor, i3, null, 0.72f, null, 0, false, null, 1, false, null, new RectDrawable.DefaultBackground(), null, null, null, null, null, 0.4f, null, null, false, false, -Screen.dp(2f), null);
                Context context3 = holder.getContext();
                // Converted to float coordinates because showAsView takes a RectF.
                RectF rectF = new RectF(textRect);
                boolean z = false;
                int i4 = 236;
                window.showAsView(context3, rectF, true, true, z, true, z, rectF);
            }
        }
    }
