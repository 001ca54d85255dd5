package com.vk.auth.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.util.Screen;

import app.ui.theme.ThemeUtils;

/**
 * The header bar of the auth screens and sheets: a back button at the start (hidden until asked
 * for), and in the middle either a picture (the service logo) or a title.
 */
public class VkAuthToolbar extends FrameLayout {
    public final ImageButton navigationButton;
    public final TextView titleView;
    public final ImageView pictureView;

    public VkAuthToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VkAuthToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(Screen.dp(56));
        this.navigationButton = new ImageButton(context);
        this.navigationButton.setImageResource(R.drawable.vk_icon_arrow_left_outline_28);
        this.navigationButton.setBackground(null);
        this.navigationButton.setVisibility(View.GONE);
        addView(this.navigationButton, new LayoutParams(Screen.dp(56), Screen.dp(56), Gravity.START | Gravity.CENTER_VERTICAL));
        this.titleView = new TextView(context);
        this.titleView.setTextSize(17.0f);
        this.titleView.setTextColor(ThemeUtils.getThemeColor(context, R.attr.vk_text_primary));
        this.titleView.setSingleLine(true);
        addView(this.titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.pictureView = new ImageView(context);
        this.pictureView.setVisibility(View.GONE);
        addView(this.pictureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the picture in the middle instead of the title; null removes it. */
    public final void setPicture(Drawable picture) {
        this.pictureView.setImageDrawable(picture);
        this.pictureView.setVisibility(picture != null ? View.VISIBLE : View.GONE);
        this.titleView.setVisibility(picture != null ? View.GONE : View.VISIBLE);
    }

    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public final void setNavigationIconVisible(boolean visible) {
        this.navigationButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The listener runs when the back button is pressed. */
    public final void setNavigationOnClickListener(View.OnClickListener listener) {
        this.navigationButton.setOnClickListener(listener);
    }
}
