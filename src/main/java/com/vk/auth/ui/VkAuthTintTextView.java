/*
 * Adds compound-drawable tinting to the theme-aware text view, read from styled attributes. The
 * constructor reads one tint for all sides, a tint per side with fallbacks, and a PorterDuff mode.
 * It then moves left and right drawables into the empty start and end slots. Last, it tints each
 * relative slot through tintDrawable, which calls AuthCallbackDefaults.applyTint with the stored
 * mode.
 */
package com.vk.auth.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.auth.utils.AuthCallbackDefaults;
import sdk.platform.auth.common.Styleables;
import app.sheet.ThemeWrapper;

import java.util.Locale;

public final class VkAuthTintTextView extends VkAuthTextView {

    /**
     * A value of 0 means "unset" for every tint field, since each getColor call defaults to 0. A
     * tint whose color int is exactly 0 is therefore never applied.
     */
    public int drawableTint;

    public int drawableStartTint;

    public int drawableTopTint;

    public int drawableEndTint;

    public int drawableBottomTint;

    public PorterDuff.Mode drawableTintMode;

    public VkAuthTintTextView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * Returns the same instance it was given, after applyTint, or null for an empty slot. The
     * result can go straight into setCompoundDrawablesRelative.
     */
    public final Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        AuthCallbackDefaults.applyTint(drawable, color, this.drawableTintMode);
        return drawable;
    }

    public VkAuthTintTextView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ThemeWrapper.wrapWithTheme(ctx), attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.VkAuthTintTextView);
        try {
            // Per-side tints fall back to the shared color read from index 6
            this.drawableTint = typedArray.getColor(0, 0);
            int color = typedArray.getColor(6, 0);
            // Start falls back from index 5 to index 3 to the shared color; end falls back from
            // index 2 to index 4 to the shared color. If only the shared color is set, all four
            // sides get it.
            this.drawableStartTint = typedArray.getColor(5, typedArray.getColor(3, color));
            this.drawableTopTint = typedArray.getColor(8, color);
            this.drawableEndTint = typedArray.getColor(2, typedArray.getColor(4, color));
            this.drawableBottomTint = typedArray.getColor(1, color);
            try {
                // When no mode is given, getString returns null and toUpperCase throws. An unknown
                // mode name throws too, so both cases end with SRC_ATOP.
                String modeStr = typedArray.getString(7);
                Locale locale = Locale.ROOT;
                String upperCase = modeStr.toUpperCase(locale);
                this.drawableTintMode = PorterDuff.Mode.valueOf(upperCase);
            } catch (Exception e) {
                this.drawableTintMode = PorterDuff.Mode.SRC_ATOP;
            }
        } finally {
            typedArray.recycle();
        }
        // Move left/right drawables into the empty start/end slots
        Drawable[] drawables = getCompoundDrawables();
        Drawable[] relativeDrawables = getCompoundDrawablesRelative();
        // Relative arrays run start, top, end, bottom; absolute arrays run left, top, right,
        // bottom. A start or end drawable that is already set wins over left or right.
        if (relativeDrawables[0] == null && drawables[0] != null) {
            relativeDrawables[0] = drawables[0];
        }
        if (relativeDrawables[2] == null && drawables[2] != null) {
            relativeDrawables[2] = drawables[2];
        }
        setCompoundDrawables(null, null, null, null);
        setCompoundDrawablesRelative(relativeDrawables[0], relativeDrawables[1], relativeDrawables[2], relativeDrawables[3]);
        int tint = this.drawableTint;
        if (tint != 0) {
            Drawable[] relativeDrawables2 = getCompoundDrawablesRelative();
            setCompoundDrawablesRelative(tintDrawable(relativeDrawables2[0], tint), tintDrawable(relativeDrawables2[1], tint), tintDrawable(relativeDrawables2[2], tint), tintDrawable(relativeDrawables2[3], tint));
        }
        // The per-side passes run after the all-sides pass, so a drawable already tinted with
        // drawableTint is tinted again in its side's color. Each pass rereads the current
        // drawables.
        int startTint = this.drawableStartTint;
        if (startTint != 0) {
            Drawable[] relativeDrawables3 = getCompoundDrawablesRelative();
            setCompoundDrawablesRelative(tintDrawable(relativeDrawables3[0], startTint), relativeDrawables3[1], relativeDrawables3[2], relativeDrawables3[3]);
        }
        int topTint = this.drawableTopTint;
        if (topTint != 0) {
            Drawable[] relativeDrawables4 = getCompoundDrawablesRelative();
            setCompoundDrawablesRelative(relativeDrawables4[0], tintDrawable(relativeDrawables4[1], topTint), relativeDrawables4[2], relativeDrawables4[3]);
        }
        int endTint = this.drawableEndTint;
        if (endTint != 0) {
            Drawable[] relativeDrawables5 = getCompoundDrawablesRelative();
            setCompoundDrawablesRelative(relativeDrawables5[0], relativeDrawables5[1], tintDrawable(relativeDrawables5[2], endTint), relativeDrawables5[3]);
        }
        int bottomTint = this.drawableBottomTint;
        if (bottomTint != 0) {
            Drawable[] relativeDrawables6 = getCompoundDrawablesRelative();
            setCompoundDrawablesRelative(relativeDrawables6[0], relativeDrawables6[1], relativeDrawables6[2], tintDrawable(relativeDrawables6[3], bottomTint));
        }
    }
}
