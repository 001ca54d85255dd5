package com.vk.superapp.browser.ui.slide.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * The browser's sliding bottom sheet: material's BottomSheetBehavior, with the state its callers
 * read and write under their short names: m (the sheet may be dragged), d (the bottom system
 * gesture inset, added to the peek height), v (the sheet's view), n (the sheet's state), D()
 * (the peek height taken again with the inset).
 */
public class SlideBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /** The sheet may be dragged. */
    public boolean m = true;
    /** The bottom system gesture inset. */
    public int d;
    /** The sheet's view, once laid out. */
    public WeakReference<V> v;
    /** The sheet's state (STATE_COLLAPSED = 4 ...). */
    public int n = STATE_COLLAPSED;
    private int peekHeight = PEEK_HEIGHT_AUTO;

    public SlideBottomSheetBehavior() {
        init();
    }

    public SlideBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekHeight = getPeekHeight();
        init();
    }

    private void init() {
        addBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                n = newState;
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        super.setPeekHeight(peekHeight == PEEK_HEIGHT_AUTO ? peekHeight : peekHeight + d);
    }

    /** D(): the peek height again, with the current gesture inset. */
    public void D() {
        setPeekHeight(peekHeight);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        v = new WeakReference<>(child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return m && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return m && super.onTouchEvent(parent, child, event);
    }
}
