/*
 * A text-with-optional-image placeholder shown in place of an empty paged list. Its constructors
 * inflate the layout and set padding, the two setText overloads and setImage update both the child
 * views and the fields that record what is set, and onMeasure reads those fields to decide whether
 * the image fits. reset() puts back the default text and image stored by setDefaultText and
 * setDefaultImage.
 */
package com.vk.lists;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mygamesapp.R;

import app.lists.paging.PaginatedStatusView;
import app.lists.paging.RegistrationTrackingUtils;
import app.ui.theme.ThemeUtils;

/**
 * Appears by default in an empty list: an optional image above a text.
 */
public class DefaultEmptyView extends FrameLayout implements PaginatedStatusView {
    public TextView textView;
    public ImageView imageView;
    /**
     * When true, onMeasure hides the image in a view at least as wide as it is tall; when false
     * the image stays visible.
     */
    public boolean hideImageWhenSpaceLimited = true;
    /**
     * Zero means no resource; onMeasure counts a nonzero value as text being present.
     */
    public int textResId = 0;
    public int imageResId = 0;

    public int defaultTextResId = R.string.liblists_empty_list;
    public int defaultImageResId = 0;

    /**
     * Set only by setText(CharSequence); setText(int) leaves it as is, so onMeasure counts either
     * one as text.
     */
    public CharSequence text = null;

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public void reset() {
        // With the default image id of 0, reset leaves the image gone.
        setText(defaultTextResId);
        setImage(defaultImageResId);
    }

    public final void initViews(Context context) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        int sideMargin = RegistrationTrackingUtils.dpToPx(context.getResources(), 32);
        int topMargin = RegistrationTrackingUtils.dpToPx(context.getResources(), 32);
        // The bottom padding is 32 + 56 = 88 dp; the top padding stays 0, so topMargin only feeds
        // this sum.
        int bottomMargin = topMargin + RegistrationTrackingUtils.dpToPx(context.getResources(), 56);
        setPadding(sideMargin, 0, sideMargin, bottomMargin);
        LayoutInflater.from(context).inflate(R.layout.vk_view_default_empty, this, true);

        imageView = (ImageView) findViewById(R.id.image);
        textView = findViewById(R.id.text);
        // Runs after inflation because textView must already exist.
        ThemeUtils.INSTANCE.setTextThemeColor(textView, R.attr.vk_text_placeholder);
    }

    /**
     * When both a text and an image are set, the image is hidden if the view is
     * at least as wide as it is tall (unless hiding is disabled).
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // For example, 1080 by 600 px with both set hides the image, and 600 by 1080 shows it. A
        // spec size of 0 leaves visibility unchanged. Visibility is set before super.onMeasure so
        // a hidden image takes no space in this pass.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean hasText = !TextUtils.isEmpty(text) || textResId != 0;
        boolean hasImage = imageResId != 0;
        if (hasText && hasImage && width > 0 && height > 0) {
            if (hideImageWhenSpaceLimited && width >= height) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDefaultImage(int resId) {
        defaultImageResId = resId;
    }

    public void setDefaultText(int resId) {
        defaultTextResId = resId;
    }

    public void setImage(int resId) {
        // Clears any drawables on the text so the image appears only in imageView.
        textView.setCompoundDrawables(null, null, null, null);
        imageResId = resId;
        if (resId != 0) {
            try { imageView.setImageResource(resId);} catch (OutOfMemoryError e) {}
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setImageTint(int color) {
        imageView.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * A resId of 0 hides the text view.
     */
    public void setText(final int resId) {
        textResId = resId;
        if (textResId != 0) {
            textView.setText(resId);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    @Override
    public void setText(final CharSequence message) {
        text = message;
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
