/*
 * A vertical, horizontally centered placeholder: a title above an action button, both inflated
 * from a layout. Each constructor runs initViews before any setter can be used, since every setter
 * works on the two child views it looks up.
 */
package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mygamesapp.R;

public class DefaultListEmptyView extends LinearLayout {
    public TextView titleView;
    public TextView actionButton;

    public void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.vk_view_default_list_empty_view, this, true);
        // Top and bottom padding are 64 dp converted to pixels, e.g. 128 px at density 2.0.
        setPaddingRelative(0, Math.round(64 * (getContext().getResources().getDisplayMetrics().density)), 0, Math.round(64 * (getContext().getResources().getDisplayMetrics().density)));

        titleView = findViewById(R.id.tv_empty_list_title);
        actionButton = findViewById(R.id.tv_empty_list_button);
    }

    public DefaultListEmptyView(Context context) {
        super(context);
        initViews(context);
    }

    public DefaultListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setActionButtonVisible(boolean isVisible){
        // GONE removes the button from layout, so the title alone is centered.
        actionButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setActionListener(android.view.View.OnClickListener actionListener) {
        actionButton.setOnClickListener(actionListener);
    }

    public void setActionText(String actionText) {
        actionButton.setText(actionText);
    }

    public void setSpaceBetweenViews(int spaceBetweenViews) {
        // Children of a LinearLayout get LinearLayout.LayoutParams, which extend
        // MarginLayoutParams, so this cast holds for the inflated button.
        MarginLayoutParams lp = (MarginLayoutParams) actionButton.getLayoutParams();
        lp.topMargin = spaceBetweenViews;
        actionButton.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }
}
