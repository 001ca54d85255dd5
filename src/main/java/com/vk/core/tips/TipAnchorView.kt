/*
 * Positions a single tip child next to an anchor rectangle inside a full-size FrameLayout, reading
 * the rectangle from anchorLocationProvider on every pass. onMeasure sizes the child from the
 * space on the chosen gravity side. It may also dismiss the tip or flip TOP/BOTTOM gravity, and it
 * shifts the ThreePieceDrawable's startOffset when a centred child would cross an edge. onLayout
 * then places the child beside the anchor, clamped to the padding, and adjusts the drawable's
 * topOffset for side tips. onSizeChanged schedules a delayed requestLayout tied to the anchor
 * view's attach state, and setTipScale scales the child about the anchor centre;
 * anchorLocationProvider and sectionBackground must be set before the first measure or layout.
 */
package com.vk.core.tips

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.image.drawable.ThreePieceDrawable
import app.tips.AttachCallback
import app.tips.DetachCallback
import app.tips.HandlerCallbackRunner
import com.vk.core.util.Screen
import kotlin.math.roundToInt

class TipAnchorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        val defaultPadding = 0
    }

    /**
     * Main-thread handler for delayed relayouts; its whole queue is cleared on each size change
     * and whenever the anchor view detaches.
     */
    private val handler = Handler(Looper.getMainLooper())
    lateinit var anchorLocationProvider: () -> RectF
    /**
     * Fraction of this view's width (TOP/BOTTOM) or height (LEFT/RIGHT) given to the child as its
     * size budget.
     */
    var sizeFraction = 0f
    lateinit var sectionBackground: ThreePieceDrawable
    var gravity: Int = Gravity.BOTTOM
    var fillWidth = false
    var params: TipTextWindow.TipConfig? = null
    var dismissListener: ((Int) -> Any?)? = null
    /**
     * Set by onMeasure when an expanding tip's anchor is out of bounds; onLayout then leaves the
     * child's bounds unchanged.
     */
    var dismissed = false
    /**
     * Caps on the child's width and height budgets; the large defaults leave the available space
     * as the only real limit.
     */
    var maxWidth = 1000000
    var maxHeight = 1000000

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        (getChildAt(0) ?: return).apply {
            // The anchor is re-read on every pass, so the placement follows anchor movement
            // without any cached state.
            val anchorRect = anchorLocationProvider()
            // Calculate left offset
            val width = measuredWidth
            val height = measuredHeight
            var topOffset: Int
            var leftOffset: Int = when (gravity) {
                // Left tips end at the anchor's left edge, clamped to 0; e.g. anchor left 100 and
                // width 150 give -50, which becomes 0.
                Gravity.LEFT -> (anchorRect.left.roundToInt() - width).coerceAtLeast(0)
                Gravity.RIGHT -> anchorRect.right.roundToInt()
                else -> {
                    (anchorRect.centerX().toInt() - width / 2).let {
                        if (it + width > right - this@TipAnchorView.paddingRight) {
                            right - width - this@TipAnchorView.paddingRight
                        } else if (it < this@TipAnchorView.paddingLeft + left) {
                            this@TipAnchorView.paddingLeft + left
                        } else it
                    }
                }
            }
            // Calculate top offset
            when (gravity) {
                Gravity.LEFT, Gravity.RIGHT -> {
                    val offsetScale = 0.5f
                    // Side tips are centred vertically on the anchor, then clamped inside the
                    // padded bounds.
                    topOffset = (anchorRect.centerY() - measuredHeight * offsetScale).roundToInt()
                    if (topOffset + measuredHeight > this@TipAnchorView.bottom - this@TipAnchorView.paddingBottom)
                        topOffset = this@TipAnchorView.bottom - this@TipAnchorView.paddingBottom - measuredHeight
                    else if (topOffset < this@TipAnchorView.paddingTop + this@TipAnchorView.top)
                        topOffset = this@TipAnchorView.paddingTop + this@TipAnchorView.top
                    val halfHeight = measuredHeight / 2
                    val middleOfPopup = topOffset + halfHeight
                    // Derived from the child's midpoint relative to this view's measured height;
                    // e.g. view height 1000, child height 200, topOffset 850: midpoint 950 plus
                    // 100 exceeds 1000, giving 150 and a drawable topOffset of -150.
                    val heightForBg = when {
                        middleOfPopup + halfHeight > this@TipAnchorView.measuredHeight ->
                            this@TipAnchorView.measuredHeight - middleOfPopup + halfHeight
                        middleOfPopup - halfHeight < 0 -> -middleOfPopup + halfHeight
                        else -> 0
                    }
                    // The drawable is recalculated and invalidated only when the value actually
                    // changes, not on every layout pass.
                    if (sectionBackground.topOffset != -heightForBg) {
                        sectionBackground.topOffset = -heightForBg
                        sectionBackground.onBoundsChange(sectionBackground.bounds)
                        sectionBackground.invalidateSelf()
                    }
                }
                // Below the anchor; any unrecognised gravity falls back to this same placement.
                Gravity.BOTTOM -> topOffset = anchorRect.bottom.toInt()
                // Above the anchor, clamped to 0 at the top.
                Gravity.TOP -> topOffset = (anchorRect.top.toInt() - height).coerceAtLeast(0)
                else -> topOffset = anchorRect.bottom.toInt()
            }
            // Layout child
            val right = leftOffset + width
            val bottom = topOffset + height

            val _params = params
            // An expanding tip that onMeasure already dismissed keeps its previous child bounds.
            if (_params?.shouldExpand == true && dismissed) {
                return@onLayout
            }

            layout(leftOffset, topOffset, right, bottom)
        }
    }

    @SuppressLint("RtlHardcoded")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        (getChildAt(0) ?: return).apply {
            // This view always takes the full size from its specs; only the child is constrained.
            val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
            val viewHeight = MeasureSpec.getSize(heightMeasureSpec)
            val anchorRect = anchorLocationProvider()
            // Width budget: the space left or right of the anchor for side tips, otherwise
            // sizeFraction of the width, always capped by maxWidth.
            val firstDimension: Int = when (gravity) {
                Gravity.LEFT -> (anchorRect.left).roundToInt().coerceAtMost(maxWidth)
                Gravity.RIGHT -> (viewWidth - anchorRect.right.roundToInt()).coerceAtMost(maxWidth)
                else -> (viewWidth * sizeFraction).toInt().coerceAtMost(maxWidth)
            }
            // Height budget: sizeFraction of the height for side tips, the space above the anchor
            // for TOP, otherwise the space below the anchor, or 0 when the anchor bottom is NaN.
            val secondDimension: Int = when (gravity) {
                Gravity.LEFT, Gravity.RIGHT -> (viewHeight * sizeFraction).toInt().coerceAtMost(maxHeight)
                Gravity.TOP -> anchorRect.top.roundToInt()
                else -> if (anchorRect.bottom.isNaN()) 0 else viewHeight - anchorRect.bottom.roundToInt()
            }
            val optionalColor = params?.optionalColor
            // A non-null optionalColor fixes the child width exactly, capped by maxWidth.
            // Otherwise the width is AT_MOST the budget; for TOP/BOTTOM the horizontal padding is
            // subtracted, and the spec becomes EXACTLY when fillWidth is set.
            val widthMeasureSpec = when {
                optionalColor != null ->
                    MeasureSpec.makeMeasureSpec(optionalColor.coerceAtMost(maxWidth), MeasureSpec.EXACTLY)
                gravity == Gravity.LEFT || gravity == Gravity.RIGHT ->
                    MeasureSpec.makeMeasureSpec(firstDimension, MeasureSpec.AT_MOST)
                else -> {
                    MeasureSpec.makeMeasureSpec(firstDimension - this@TipAnchorView.paddingLeft - this@TipAnchorView.paddingRight,
                            if (fillWidth) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)
                }
            }
            val heightMeasureSpec = when (gravity) {
                Gravity.LEFT, Gravity.RIGHT ->
                    MeasureSpec.makeMeasureSpec(secondDimension - this@TipAnchorView.paddingTop - this@TipAnchorView.paddingBottom, MeasureSpec.AT_MOST)
                else -> when {
                    // makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so dismissible TOP/BOTTOM tips
                    // measure at their natural height.
                    params?.dismissible == true -> MeasureSpec.makeMeasureSpec(0, 0)
                    else ->  MeasureSpec.makeMeasureSpec(secondDimension , MeasureSpec.AT_MOST)
                }
            }
            measure(widthMeasureSpec, heightMeasureSpec)
            // The child is measured first because the checks below read its measuredWidth and
            // measuredHeight.
            this@TipAnchorView.setMeasuredDimension(viewWidth, viewHeight)

            val _params = params
            if (_params?.shouldExpand == true) {
                // An expanding tip whose anchor has zero height or lies partly outside this view
                // is dismissed: 6 is passed to dismissListener and the offset steps below are
                // skipped.
                if (anchorRect.height().roundToInt() == 0 || anchorRect.bottom < 0 ||
                        anchorRect.bottom > viewHeight || anchorRect.right < 0 ||
                        anchorRect.right > viewWidth || anchorRect.left.roundToInt() < 0 ||
                        anchorRect.top.roundToInt() < 0) {
                    dismissed = true
                    dismissListener?.invoke(6)
                    return
                }
            }
            if (_params?.dismissible == true) {
                // Gravity flips only when all anchor edges are positive. TOP becomes BOTTOM when
                // the child would cross the top edge but fits below, and the drawable gets the
                // opposite gravity.
                if (gravity == Gravity.TOP) {
                    anchorRect.apply {
                        if (left > 0 && top > 0 && right > 0 && bottom > 0) {
                            if (bottom.roundToInt() + measuredHeight < viewHeight && (top.roundToInt() - measuredHeight) < 0) {
                                gravity = Gravity.BOTTOM
                                sectionBackground.setGravity(Gravity.TOP)
                            }
                        }
                    }
                } else if (gravity == Gravity.BOTTOM) {
                    anchorRect.apply {
                        if (left > 0 && top > 0 && right > 0 && bottom > 0) {
                            // BOTTOM becomes TOP when the child would pass the bottom edge but
                            // fits above.
                            if (bottom.roundToInt() + measuredHeight > viewHeight && (top.roundToInt() - measuredHeight) > 0) {
                                gravity = Gravity.TOP
                                sectionBackground.setGravity(Gravity.BOTTOM)
                            }
                        }
                    }
                }
            }
            if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
                // offset is how far the centred child would cross an edge, and the drawable's
                // startOffset becomes its negation; e.g. width 1080, child 400, centerX 1000: 1000
                // + 200 > 1080 gives -120, so startOffset becomes 120.
                val offset = if (anchorRect.centerX().toInt() + measuredWidth / 2 > this@TipAnchorView.measuredWidth) {
                    this@TipAnchorView.measuredWidth - anchorRect.centerX().toInt() - measuredWidth / 2
                } else if (anchorRect.centerX().toInt() - measuredWidth / 2 < 0) {
                    -anchorRect.centerX().toInt() + measuredWidth/2
                } else 0
                if (sectionBackground.startOffset != -offset) {
                    sectionBackground.startOffset = -offset
                    sectionBackground.onBoundsChange(sectionBackground.bounds)
                    sectionBackground.invalidateSelf()
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Returns early unless params hold an anchor view reference whose target is still alive.
        val pm = params ?: return
        val ref = pm.anchorViewRef ?: return
        val v = ref.get() ?: return
        val update: () -> Unit = { requestLayout() }
        // Relayout with a delay once the anchor view is attached; pending relayouts are dropped on detach
        handler.removeCallbacksAndMessages(null)
        v.addOnAttachStateChangeListener(DetachCallback(v) {
            handler.removeCallbacksAndMessages(null)
        })
        // If the anchor is attached, the relayout is posted now with a 100 ms delay; otherwise it
        // is posted once the anchor attaches.
        if (v.isAttachedToWindow) {
            handler.postDelayed(HandlerCallbackRunner(handler, update), 100L)
        } else {
            v.addOnAttachStateChangeListener(AttachCallback(v) {
                handler.postDelayed(HandlerCallbackRunner(handler, update), 100L)
            })
        }
    }

    /**
     * Scales the child about the anchor centre by translating its centre to anchor + (popup -
     * anchor) * scale; e.g. popup centre 200, anchor 100, scale 0.5 gives dx = 50 + 100 - 200 =
     * -50, which puts the centre at 150.
     */
    fun setTipScale(scale: Float) {
        val container = getChildAt(0) ?: return
        val anchorRect = anchorLocationProvider()
        val offsetCenterX = anchorRect.centerX()
        val offsetCenterY = anchorRect.centerY()
        val popupCenterX = container.let { (it.left + it.right) / 2f}
        val popupCenterY = container.let { (it.top + it.bottom) / 2f}
        val dx = (popupCenterX - offsetCenterX) * scale + offsetCenterX - popupCenterX
        val dy = (popupCenterY - offsetCenterY) * scale + offsetCenterY - popupCenterY
        container.apply {
            translationX = dx
            translationY = if (gravity== Gravity.TOP) dy + Screen.dp(8) else dy
            scaleX = scale
            scaleY = scale
            invalidate()
        }
    }
}
