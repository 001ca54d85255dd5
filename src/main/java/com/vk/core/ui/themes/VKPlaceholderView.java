package com.vk.core.ui.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Marks in a layout the place of a view made in code (for example an image controller's view),
 * which takes it over with {@link #replaceWith}.
 */
public class VKPlaceholderView extends View {

    public VKPlaceholderView(Context context) {
        super(context);
    }

    public VKPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VKPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the view where this placeholder is in its parent, with the same layout params, and with
     * the placeholder's id when the view has none. Does nothing while the placeholder has no parent.
     */
    public void replaceWith(View view) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(this);
        if (view.getId() == View.NO_ID) {
            view.setId(getId());
        }
        parent.removeViewAt(index);
        parent.addView(view, index, getLayoutParams());
    }
}
