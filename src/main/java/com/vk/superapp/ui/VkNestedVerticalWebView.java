/*
 * A WebView that acts as a nested scrolling child, so a parent can take vertical drags before and
 * after the page scrolls. The NestedScrollingChild methods hand off to a single helper.
 * onTouchEvent keeps per-gesture state across events: a small start threshold, an axis lock on the
 * first move, and nestedOffsetY. That offset shifts each event by how far the parent moved this
 * view, so the WebView sees steady coordinates.
 */
package com.vk.superapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import kotlin.jvm.internal.Intrinsics;

public class VkNestedVerticalWebView extends WebView implements NestedScrollingChild {
    public final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    public boolean hasTouchMoved;
    public boolean isDragging;
    public boolean isFirstMove;
    /**
     * Set on the first move when horizontal motion is larger. Every later event of that gesture
     * goes straight to the WebView.
     */
    public boolean isHorizontalDrag;
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Total window offset the parent has applied this gesture. A nonzero value means the parent,
     * not the page, is moving.
     */
    public int nestedOffsetY;
    /**
     * Reused out-arrays for the helper calls. Index 1 holds the vertical value.
     */
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];
    public int touchDownY;
    public boolean wasNestedScrolling;

    public VkNestedVerticalWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setNestedScrollingEnabled(true);
        setOverScrollMode(2);
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent();
    }

    public boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    /**
     * When the page hits its edge, a nested scroll is started so later moves can be offered to the
     * parent.
     */
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        startNestedScroll(2);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int actionMasked = motionEvent.getActionMasked();
        int y = (int) motionEvent.getY();
        int x = (int) motionEvent.getX();
        int deltaX = this.lastTouchX - x;
        int deltaY = this.lastTouchY - y;
        this.lastTouchX = x;
        this.lastTouchY = y;
        // isDragging is not reset on down. It is cleared only on up or cancel.
        if (actionMasked == 0) {
            this.nestedOffsetY = 0;
            this.touchDownY = y;
            this.isHorizontalDrag = false;
            this.hasTouchMoved = false;
            this.isFirstMove = true;
        }
        if (this.isHorizontalDrag) {
            return super.onTouchEvent(motionEvent);
        }
        if (actionMasked == 2) {
            // Moves within 2 px of the down point are swallowed until dragging starts. From a down
            // at y 500, a move to 499 returns true.
            if (!this.isDragging && Math.abs(this.touchDownY - y) < 2) {
                return true;
            }
            this.isDragging = true;
            // Once the page is scrolled down and the parent has not moved the view, the WebView
            // scrolls normally.
            if (getScrollY() > 0 && this.nestedOffsetY == 0) {
                return super.onTouchEvent(motionEvent);
            }
        }
        motionEvent.offsetLocation(0.0f, (float) this.nestedOffsetY);
        if (actionMasked == 0) {
            return super.onTouchEvent(motionEvent);
        }
        if (actionMasked != 1) {
            if (actionMasked == 2) {
                // The axis is decided on the first move only. With deltaX 10 and deltaY 3, the
                // rest of the gesture is horizontal.
                if (Math.abs(deltaX) > Math.abs(deltaY) && !this.hasTouchMoved) {
                    this.hasTouchMoved = true;
                    this.isHorizontalDrag = true;
                    return super.onTouchEvent(motionEvent);
                }
                this.hasTouchMoved = true;
                if (deltaY > 2 && this.isFirstMove) {
                    startNestedScroll(2);
                }
                this.isFirstMove = false;
                boolean handled;
                // The parent may take part of the move first. With y 400 and scrollOffset[1] of
                // -30, lastTouchY becomes 430 and nestedOffsetY becomes -30, so the view's own
                // shift is cancelled out.
                if (dispatchNestedPreScroll(deltaX, deltaY, this.scrollConsumed, this.scrollOffset)) {
                    deltaY -= this.scrollConsumed[1];
                    this.lastTouchY = y - this.scrollOffset[1];
                    motionEvent.offsetLocation(0.0f, (float) (-this.scrollOffset[1]));
                    this.nestedOffsetY += this.scrollOffset[1];
                    this.wasNestedScrolling = true;
                    handled = true;
                } else if (this.nestedOffsetY == 0) {
                    // On the first move after the parent stops consuming, the event goes to the
                    // WebView at its raw point plus 1 px on each axis, and the nested flag is
                    // cleared.
                    if (this.wasNestedScrolling) {
                        this.wasNestedScrolling = false;
                        this.lastTouchY = y;
                        this.nestedOffsetY = 0;
                        motionEvent.setLocation(((float) x) + 1.0f, ((float) y) + 1.0f);
                        return super.onTouchEvent(motionEvent);
                    }
                    handled = super.onTouchEvent(motionEvent);
                } else {
                    this.wasNestedScrolling = true;
                    handled = true;
                }
                int[] offset = this.scrollOffset;
                // Whatever vertical delta remains is offered to the parent as unconsumed, and its
                // window movement adjusts the event and tracking again.
                if (dispatchNestedScroll(0, offset[1], 0, deltaY, offset)) {
                    motionEvent.offsetLocation(0.0f, (float) this.scrollOffset[1]);
                    this.nestedOffsetY += this.scrollOffset[1];
                    this.lastTouchY -= this.scrollOffset[1];
                }
                return handled;
            } else if (actionMasked == 3) {
                this.isDragging = false;
                this.nestedOffsetY = 0;
                stopNestedScroll();
                return true;
            }
            // Other actions, such as extra pointers, are not passed to the WebView.
            return false;
        }
        stopNestedScroll();
        this.isDragging = false;
        // If the parent moved the view during the gesture, the up is withheld from the WebView.
        if (this.nestedOffsetY != 0) {
            this.nestedOffsetY = 0;
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    public boolean startNestedScroll(int axes) {
        return this.childHelper.startNestedScroll(axes, 0);
    }

    public void stopNestedScroll() {
        this.childHelper.stopNestedScroll(0);
    }
}
