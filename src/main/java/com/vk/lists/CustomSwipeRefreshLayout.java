/*
 * A swipe-to-refresh layout that stops intercepting a touch gesture once it moves sideways past
 * the system touch slop, leaving that gesture to child views. ACTION_DOWN records the starting x
 * and clears the drag flag, and each later move is measured from that x.
 */
package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    public int touchSlop;
    public float prevTouchX;
    public boolean isInDrag;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevTouchX = ev.getX();
                isInDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal drags are left to the children instead of starting a refresh
                float xDiff = Math.abs(ev.getX() - prevTouchX);
                // Once set, isInDrag stays true until the next ACTION_DOWN; with a slop of 8 px, a
                // 10 px sideways move stops interception for the rest of the gesture.
                if (isInDrag || xDiff > touchSlop) {
                    isInDrag = true;
                    return false;
                }
        }
        // Down events and moves still within the slop reach the parent, so its own refresh
        // handling still sees them.
        return super.onInterceptTouchEvent(ev);
    }
}
