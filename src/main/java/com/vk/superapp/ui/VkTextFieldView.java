package com.vk.superapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.sheet.ClearButtonListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Text field of the pay screens: an EditText with an icon over its start edge. A click on the
 * icon hands the current text to {@link #leftIconClickListener}; nothing happens while it is null.
 */
public class VkTextFieldView extends FrameLayout {

    public final EditText editText;
    public final ImageView leftIcon;
    public Function1<? super String, Unit> leftIconClickListener;

    public VkTextFieldView(Context context) {
        this(context, null);
    }

    public VkTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        editText = new EditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftIcon = new ImageView(context);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.START | Gravity.CENTER_VERTICAL));
        leftIcon.setOnClickListener(new ClearButtonListener(this));
        b = editText;
        c = leftIcon;
    }

    /** The text of the field. */
    public String getValue() {
        return editText.getText().toString();
    }

    public void setValue(CharSequence value) {
        editText.setText(value);
    }

    /** Hands the text to {@code listener} after each change. */
    public void b(final Function1<? super CharSequence, Unit> listener) {
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                listener.invoke(s);
            }
        });
    }

    /** Start padding of the text when the left icon shows (the wallet confirmation's card field). */
    public static final int i_3 = Math.round(44 * android.content.res.Resources.getSystem().getDisplayMetrics().density);

    /** The text field, as the wallet confirmation's rows name it. */
    public final EditText b;

    /** The left icon, as the wallet confirmation's rows name it. */
    public final ImageView c;
}
