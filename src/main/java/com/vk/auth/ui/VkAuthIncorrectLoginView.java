/*
 * Builds a vertical error banner from a layout resource, with padding and an error background,
 * whose subtitle ends in a clickable reset link. The constructor formats the subtitle around the
 * reset string, puts a LinkClickSpan in the theme's link color over that trailing text, and
 * installs LinkMovementMethod. The span is given this view; resetClickListener is only stored
 * here, through its setter.
 */
package com.vk.auth.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.util.Screen;

import sdk.platform.auth.links.LinkClickSpan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VkAuthIncorrectLoginView extends LinearLayout {
    public TextView subtitleView;

    public Function0<Unit> resetClickListener;

    public VkAuthIncorrectLoginView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void setResetClickListener(Function0<Unit> listener) {
        this.resetClickListener = listener;
    }

    public VkAuthIncorrectLoginView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setOrientation(1);
        LinearLayout.inflate(context, R.layout.vk_auth_incorrect_login_view, this);
        TextView titleView = (TextView) findViewById(R.id.login_error_title);
        this.subtitleView = (TextView) findViewById(R.id.login_error_subtitle);
        // Screen.dp turns 12 into pixels for the screen density, used on all four sides.
        int padding = Screen.dp(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.vk_auth_bg_error);
        String resetText = getContext().getString(R.string.vk_auth_incorrect_login_subtitle_reset);
        String subTitle = getContext().getString(R.string.vk_auth_incorrect_login_subtitle, resetText);
        Context viewContext = getContext();
        int linkColor = ContextExtKt.resolveColor(viewContext, R.attr.vk_link_alternate);
        // The reset text sits at the end of the subtitle and is made clickable
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(subTitle);
        // The range assumes the formatted subtitle ends with resetText: a 40-character subtitle
        // with a 5-character reset word gets a span over 35 to 40.
        buffer.setSpan(new LinkClickSpan(linkColor, this), subTitle.length() - resetText.length(), subTitle.length(), 33);
        TextView subtitleForText = this.subtitleView;
        // findViewById returns null when the layout lacks the id, so each use of subtitleView is
        // guarded and the banner still builds without a subtitle.
        if (subtitleForText != null) {
            subtitleForText.setText(buffer);
        }
        TextView subtitleForHighlight = this.subtitleView;
        if (subtitleForHighlight != null) {
            subtitleForHighlight.setHighlightColor(0);
        }
        TextView subtitleForMovement = this.subtitleView;
        if (subtitleForMovement != null) {
            // LinkMovementMethod is what passes taps on the text to the span.
            subtitleForMovement.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
