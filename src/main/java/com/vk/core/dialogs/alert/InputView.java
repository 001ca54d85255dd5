/*
 * Builds the body of an alert dialog with a title, a message, a text input and three buttons. It
 * inflates a fixed layout into a vertical LinearLayout and caches the six child views, which the
 * getters expose. Before each measure pass, a blank title or message is hidden and the input's top
 * margin is adjusted, so the layout follows whatever text those views hold at that moment.
 */
package com.vk.core.dialogs.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.util.Screen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InputView extends LinearLayout {
    public final EditText etInput;
    public final TextView buttonOk;
    public final TextView positiveBtn;
    public final TextView negativeBtn;
    public final TextView titleView;
    public final TextView messageView;

    public InputView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root attaches the inflated views as children of this LinearLayout,
        // so the findViewById calls below search them.
        View.inflate(context, R.layout.vk_alert_input, this);
        View findViewById = findViewById(R.id.title);
        // Intrinsics.checkNotNullExpressionValue fails when the layout lacks this id, so a missing child throws at
        // construction rather than later.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.message);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.message)");
        this.messageView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.input_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.input_text)");
        this.etInput = (EditText) findViewById3;
        View findViewById4 = findViewById(R.id.ok_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.ok_button)");
        this.buttonOk = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.tv_positive_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.tv_positive_btn)");
        this.positiveBtn = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.tv_negative_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.tv_negative_btn)");
        this.negativeBtn = (TextView) findViewById6;
    }

    public final TextView getButtonOk() {
        return this.buttonOk;
    }

    public final EditText getEtInput() {
        return this.etInput;
    }

    public final TextView getNegativeBtn() {
        return this.negativeBtn;
    }

    public final TextView getPositiveBtn() {
        return this.positiveBtn;
    }

    public final TextView getTvMessage() {
        return this.messageView;
    }

    public final TextView getTvTitle() {
        return this.titleView;
    }

    @Override // android.view.View, android.view.ViewGroup
    public void onMeasure(int i, int i2) {
        CharSequence text = this.messageView.getText();
        // z starts true and turns false only when the title has non-blank text, so it means the
        // title is blank.
        boolean z = true;
        // Whitespace-only text counts as empty. This method only ever hides these views and never
        // makes them visible again.
        if (text == null || StringsKt.isBlank(text)) {
            ViewExtKt.setGone(this.messageView);
        }
        CharSequence text2 = this.titleView.getText();
        if (text2 != null && !StringsKt.isBlank(text2)) {
            z = false;
        }
        if (z) {
            ViewExtKt.setGone(this.titleView);
        }
        // There are three cases. A hidden message gives the input a top margin of Screen.dp(16). A
        // visible title and message give it 0. A visible message with a hidden title leaves the
        // margin as it was.
        if (!ViewExtKt.isVisible(this.messageView)) {
            ViewExtKt.setMarginTop(this.etInput, Screen.dp(16));
        } else if (ViewExtKt.isVisible(this.titleView) && ViewExtKt.isVisible(this.messageView)) {
            ViewExtKt.setMarginTop(this.etInput, 0);
        }
        // Runs after the visibility and margin changes so this measure pass already accounts for
        // them.
        super.onMeasure(i, i2);
    }
}
