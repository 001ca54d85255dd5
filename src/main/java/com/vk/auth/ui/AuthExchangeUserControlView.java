package com.vk.auth.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.my.mygamesapp.R;
import com.vk.core.ui.image.VKImageController;
import com.vk.core.util.Screen;

import app.superapp.bridge.ServiceLocator;
import app.ui.theme.ThemeUtils;

/**
 * One account in the fast-login user list: the round avatar, a ring around it while the account
 * is selected, and a small icon at the bottom end (for example the logo of the service the
 * account comes from).
 */
public class AuthExchangeUserControlView extends FrameLayout {
    public final VKImageController<View> avatarController;
    public final View selectionView;
    public final GradientDrawable selectionRing = new GradientDrawable();
    public final ImageView selectedIcon;
    public final GradientDrawable selectedIconBorder = new GradientDrawable();

    public AuthExchangeUserControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthExchangeUserControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.avatarController = ServiceLocator.getImageBridge().getFactory().create(context);
        int avatarSize = Screen.dp(64);
        addView(this.avatarController.getView(), new LayoutParams(avatarSize, avatarSize, Gravity.CENTER));
        this.selectionRing.setShape(GradientDrawable.OVAL);
        this.selectionRing.setStroke(Screen.dp(2), ThemeUtils.getThemeColor(context, R.attr.vk_accent));
        this.selectionView = new View(context);
        this.selectionView.setBackground(this.selectionRing);
        this.selectionView.setVisibility(View.GONE);
        int ringSize = avatarSize + Screen.dp(8);
        addView(this.selectionView, new LayoutParams(ringSize, ringSize, Gravity.CENTER));
        this.selectedIconBorder.setShape(GradientDrawable.OVAL);
        this.selectedIconBorder.setStroke(Screen.dp(2), ThemeUtils.getThemeColor(context, R.attr.vk_background_content));
        this.selectedIcon = new ImageView(context);
        this.selectedIcon.setBackground(this.selectedIconBorder);
        this.selectedIcon.setVisibility(View.GONE);
        addView(this.selectedIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Loads the avatar, round; a null url leaves it empty. */
    public final void loadAvatar(String avatarUrl) {
        this.avatarController.load(avatarUrl, new VKImageController.ImageParams(0.0f, true, 0, 0.0f, 0, null));
    }

    public final void setSelectionVisible(boolean visible) {
        this.selectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The color of the selection ring. */
    public final void setBorderSelectionColor(int color) {
        this.selectionRing.setStroke(Screen.dp(2), color);
    }

    public final ImageView getSelectedIcon() {
        return this.selectedIcon;
    }

    /** Turns the ring around the bottom-end icon on or off. */
    public final void setSelectedIconBorderEnabled(boolean enabled) {
        this.selectedIcon.setBackground(enabled ? this.selectedIconBorder : null);
    }
}
