/*
 * A button that switches between a text label and a progress spinner, with optional icons on
 * either side. The constructor inflates a layout, swaps its two icon placeholders for views from
 * image controllers, then applies text, text color, start icon, tint and icon placement from
 * styled attributes. setLoading swaps text and spinner and toggles clicks, setTextColor keeps the
 * spinner color matched to the text, and onLayout uses leftIconAtStart to place the start icon.
 */
package com.vk.auth.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.my.mygamesapp.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.core.ui.themes.VKPlaceholderView;

import lib.kit.auth.res.StyleableAttrs;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.image.ImageControllerFactory;
import app.sheet.ThemeWrapper;

public class VkLoadingButton extends FrameLayout {

    public final VkAuthTextView textView;
    public final ProgressWheel progressWheel;
    /**
     * Each controller comes from the image bridge factory, and its view replaces a placeholder
     * from the inflated layout, so these fields own the icon views on screen.
     */
    public final VKImageController<View> startIconController;

    public final VKImageController<View> endIconController;

    // true keeps the start icon at the button edge, false places it right before the text
    public boolean leftIconAtStart = true;

    public VkLoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // The bar color is read before the children restore their saved state and written back
        // afterwards, so the wheel keeps the color it had before restore.
        int progressColor = this.progressWheel.getBarColor();
        super.dispatchRestoreInstanceState(container);
        this.progressWheel.setBarColor(progressColor);
    }

    public final VKImageController<View> getEndIconController() {
        return this.endIconController;
    }

    public final VKImageController<View> getStartIconController() {
        return this.startIconController;
    }

    public final CharSequence getText() {
        return this.textView.getText();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b2) {
        super.onLayout(changed, l, t, r, b2);
        // Runs after the normal layout and only shifts the start icon horizontally: when it is
        // visible and leftIconAtStart is false, its right edge meets the text's left edge and its
        // top and bottom stay. For example, text starting at x=100 and an icon 24 px wide put the
        // icon at 76..100.
        View startIcon = this.startIconController.getView();
        int startIconWidth = startIcon.getMeasuredWidth();
        if ((startIcon.getVisibility() == 0) && !this.leftIconAtStart) {
            startIcon.layout(this.textView.getLeft() - startIconWidth, startIcon.getTop(), this.textView.getLeft(), startIcon.getBottom());
        }
    }

    public final void setLeftIconGravity(int gravity) {
        // Gravity 0 keeps the icon at the edge and any other value places it beside the text; the
        // new layout pass lets onLayout apply the change.
        this.leftIconAtStart = gravity == 0;
        requestLayout();
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // INVISIBLE rather than GONE keeps the hidden view's space, so toggling loading does
            // not resize the button.
            this.progressWheel.setVisibility(0);
            this.textView.setVisibility(4);
            setClickable(false);
        } else {
            this.progressWheel.setVisibility(4);
            this.textView.setVisibility(0);
            setClickable(true);
        }
    }

    public final void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public final void setTextColor(int color) {
        this.textView.setTextColorStateList(color);
        // The argument is a color resource id; the wheel gets the list's color for the single
        // state given here, or the default color when that state has no entry.
        ColorStateList it = AppCompatResources.getColorStateList(getContext(), color);
        this.progressWheel.setBarColor(it.getColorForState(new int[]{16842910}, it.getDefaultColor()));
    }

    public VkLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeWrapper.wrapWithTheme(context), attrs, defStyleAttr, R.style.VkAuth_Button_Primary);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.vk_auth_loader_button_layout, this, true);
        View findViewById = inflate.findViewById(R.id.vk_loading_btn_textView);
        this.textView = (VkAuthTextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.vk_loading_btn_progress);
        this.progressWheel = (ProgressWheel) findViewById2;
        // Horizontal padding is cleared and vertical padding kept, so the inflated children span
        // the button's full width.
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());
        VKPlaceholderView startIconPlaceholder = (VKPlaceholderView) inflate.findViewById(R.id.vk_loading_btn_start_icon);
        VKPlaceholderView endIconPlaceholder = (VKPlaceholderView) inflate.findViewById(R.id.vk_loading_btn_end_icon);
        ImageControllerFactory<View> imageControllerFactory = ServiceLocator.getImageBridge().getFactory();
        Context context2 = getContext();
        VKImageController<View> imageController = imageControllerFactory.create(context2);
        this.startIconController = imageController;
        ImageControllerFactory<View> imageControllerFactory2 = ServiceLocator.getImageBridge().getFactory();
        Context context3 = getContext();
        VKImageController<View> imageController2 = imageControllerFactory2.create(context3);
        this.endIconController = imageController2;
        startIconPlaceholder.replaceWith(imageController.getView());
        endIconPlaceholder.replaceWith(imageController2.getView());
        // Indices: 1 text, 0 text color resource (-1 when absent), 3 icon gravity defaulting to 0,
        // 2 start icon and 4 tint, where 0 means no tint and null is passed.
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.LoadingButton, defStyleAttr, R.style.VkAuth_Button_Primary);
        int textColorAttr;
        try {
            setText(attrsArray.getText(1));
            textColorAttr = attrsArray.getResourceId(0, -1);
            setLeftIconGravity(attrsArray.getInt(3, 0));
            Drawable startIcon = attrsArray.getDrawable(2);
            int startIconTint = attrsArray.getColor(4, 0);
            VKImageController<View> vKImageController = this.startIconController;
            VKImageController.ImageParams imageParams = startIconTint != 0
                    ? new VKImageController.ImageParams(0.0f, false, 0, 0.0f, 0, Integer.valueOf(startIconTint))
                    : new VKImageController.ImageParams(0.0f, false, 0, 0.0f, 0, null);
            vKImageController.loadDrawable(startIcon, imageParams);
        } finally {
            attrsArray.recycle();
        }
        this.textView.setText(getText());
        // Applied after recycling, and only when a resource id was given; otherwise the text view
        // and the wheel keep their own colors.
        if (textColorAttr != -1) {
            setTextColor(textColorAttr);
        }
    }
}
