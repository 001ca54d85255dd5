package com.vk.auth.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.mygamesapp.R;
import com.vk.core.util.Screen;

/**
 * Password field of the auth screens: a hidden-text input with an optional action icon at its end
 * (the ask-password screen puts account restore there). The whole row carries the field
 * background, so an error background frames the icon as well.
 */
public final class VkAuthPasswordView extends LinearLayout {
    public final EditText passwordInput;
    public final ImageView actionView;

    public VkAuthPasswordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VkAuthPasswordView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.passwordInput = new EditText(context);
        // Single line first: setSingleLine replaces the transformation, the password type then masks the text.
        this.passwordInput.setSingleLine(true);
        this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The row draws the field background; the input itself stays transparent.
        this.passwordInput.setBackground(null);
        addView(this.passwordInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.actionView = new ImageView(context);
        this.actionView.setImageResource(R.drawable.vk_icon_info_circle_outline_28);
        int padding = Screen.dp(8);
        this.actionView.setPadding(padding, padding, padding, padding);
        // Hidden until a screen sets an action.
        this.actionView.setVisibility(GONE);
        addView(this.actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPasswordBackgroundId(null);
    }

    /** The text typed so far, possibly empty. */
    public final String getPassword() {
        return this.passwordInput.getText().toString();
    }

    /** Sets what a click on the action icon does; the icon shows only while visible is true. */
    public final void setPasswordActionListener(View.OnClickListener listener, boolean visible) {
        this.actionView.setOnClickListener(listener);
        this.actionView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Sets the field background; null puts back the normal one. */
    public final void setPasswordBackgroundId(Integer backgroundId) {
        setBackgroundResource(backgroundId == null ? R.drawable.vk_auth_bg_edittext : backgroundId);
    }
}
