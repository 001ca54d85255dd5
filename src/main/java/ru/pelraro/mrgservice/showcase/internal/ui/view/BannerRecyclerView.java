package ru.pelraro.mrgservice.showcase.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;

/**
 * This custom view is designed to display a carousel of banners.
 * Each banner has a fixed aspect ratio, so when a banner with its offsets does not fit
 * into the available width, the height of this RecyclerView is reduced accordingly.
 */
public class BannerRecyclerView extends RecyclerView {

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keep the default measuring in the layout editor.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A square parent counts as portrait, since only a strictly wider parent is landscape.
        boolean isLandscapeOrientation = parentWidth > parentHeight;
        Context context = getContext();
        int boundsOffset = context.getResources().getDimensionPixelSize(
                R.dimen.mrgs_showcase_bounds_offset_min);
        int carouselSpacing = context.getResources().getDimensionPixelSize(
                R.dimen.mrgs_showcase_carousel_spacing);
        float maxWidthRatio = ResourcesCompat.getFloat(
                context.getResources(), R.dimen.mrgs_showcase_banner_max_width_ratio
        );
        // When the banner with its offsets doesn't fit into the parent's width,
        // the height is derived from the width instead.
        int measuredHeight;
        if (isLandscapeOrientation) {
            // In landscape the banner width is the parent height times the ratio. If that plus
            // both offsets fills the width, the height is reduced. With width 1000, height 600,
            // ratio 1.5 and offset 60: 900 + 120 >= 1000, so the height becomes (1000 - 120) / 1.5
            // = 586.
            if ((int) (parentHeight * maxWidthRatio) + 2 * boundsOffset >= parentWidth) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                measuredHeight = (int) ((parentWidth - 2 * boundsOffset) / maxWidthRatio);
                // Only the size changes; the parent's measure mode is kept.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, mode);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        } else {
            // Portrait divides by the ratio and also reserves two carousel spacings, so both
            // branches must change together if the ratio's meaning changes.
            if ((int) (parentHeight / maxWidthRatio) + 2 * boundsOffset + 2 * carouselSpacing
                    >= parentWidth) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                measuredHeight = (int) ((parentWidth - 2 * boundsOffset - 2 * carouselSpacing)
                        * maxWidthRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, mode);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        }
        // Save updated measured dimensions.
        setMeasuredDimension(parentWidth, measuredHeight);
        // Measure again with new height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
