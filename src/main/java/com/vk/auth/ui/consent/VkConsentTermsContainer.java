/*
 * A vertical list of terms lines: a() appends one TextView per string, binds each to a TermsItem
 * that uses the theme accent color and the URL click listener, and records the item in an
 * insertion-ordered set. The listener must be set before a() runs, since its getter throws while
 * it is null. When the view leaves the window, every recorded item is disposed.
 */
package com.vk.auth.ui.consent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.auth.main.TermsTextDelegate;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.util.Screen;

import lib.kit.auth.terms.TermsItem;
import app.ui.theme.ThemeUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VkConsentTermsContainer extends LinearLayout {
    public final TermsTextDelegate termsTextDelegate = new TermsTextDelegate(0, 0, 0);
    public final Set<TermsItem> termsItems = new LinkedHashSet<>();
    public final int accentColor;
    public Function1<? super String, Unit> urlClickListener;

    /**
     * Each call appends to any views already present. Every line but the first gets a 12 dp top
     * margin, so three strings give margins 0, 12 dp and 12 dp.
     */
    public final void a(List<String> urls) {
        int index = 0;
        Iterator<String> iterator = urls.iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            int index2 = index + 1;
            // The index only goes negative on int overflow, which raises an exception instead of
            // adding a view.
            if (index >= 0) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(14.0f);
                textView.setTypeface(null);
                Context context = textView.getContext();
                // Text size and secondary text color are set on the view before the TermsItem
                // binds to it.
                textView.setTextColor((ContextExtKt.resolveColor(context, R.attr.vk_text_secondary)));
                TermsItem termsItem = new TermsItem(false, this.accentColor, getUrlClickListener$libauth_common_release());
                termsItem.bindView(textView);
                termsItem.setText(url);
                this.termsItems.add(termsItem);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2, -2);
                if (index > 0) {
                    lp.topMargin = Screen.dp(12);
                }
                addView(textView, lp);
                index = index2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    public final Function1<String, Unit> getUrlClickListener$libauth_common_release() {
        Function1<? super String, Unit> callback1 = this.urlClickListener;
        if (callback1 != null) {
            return (Function1<String, Unit>) callback1;
        }
        // As with a Kotlin lateinit property, a null listener raises
        // UninitializedPropertyAccessException instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("urlClickListener");
        throw null;
    }

    @Override
    public void onDetachedFromWindow() {
        Iterator<TermsItem> it = this.termsItems.iterator();
        while (it.hasNext()) {
            ((TermsItem) it.next()).dispose();
        }
        super.onDetachedFromWindow();
    }

    public final void setUrlClickListener$libauth_common_release(Function1<? super String, Unit> callback1) {
        this.urlClickListener = callback1;
    }

    public VkConsentTermsContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VkConsentTermsContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The accent color is resolved once here and shared by every TermsItem created later;
        // orientation 1 stacks the lines vertically.
        this.accentColor = ThemeUtils.getThemeColor(context, R.attr.vk_connect_accent);
        setOrientation(1);
    }
}
