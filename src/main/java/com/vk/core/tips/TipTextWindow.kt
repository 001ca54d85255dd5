/*
 * Builds a tooltip bubble around an anchor rectangle and shows it as its own full-window view,
 * added through WindowManager on top of the activity found from the context. The constructor folds
 * the appearance options into a TipConfig. showAsView inflates the layout, picks the arrow side
 * and the background pieces, fills the texts, adds the window, and wires the click, touch,
 * back-key and auto-dismiss paths. The state field moves from INITIAL through APPEARING, ACTIVE
 * and DISMISSING to COMPLETED, and it decides which dismiss path may still run. animateTip drives
 * both the appear animation and the reversed dismiss animation.
 */
package com.vk.core.tips

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.image.drawable.ThreePieceDrawable
import app.tips.AnchorTouchListener
import app.tips.AnimationProperties
import app.tips.BubbleAlphaListener
import app.tips.BubbleChildAlphaListener
import app.tips.DismissCallbacks
import app.tips.DismissRunnable
import app.tips.EndActionListener
import app.tips.InsetsPaddingListener
import app.tips.RectDrawable
import app.tips.TipClickListener
import app.tips.TipScaleListener
import app.tips.WindowAlphaListener
import app.ui.utils.VersionUtils
import app.ui.core.view.KeyCallbackListener
import com.my.mygamesapp.R
import com.vk.core.extensions.colorOf
import com.vk.core.extensions.findActivity
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.whenAttached
import com.vk.core.ui.themes.NavigationBarStyle
import com.vk.core.util.Screen
import com.vk.core.util.UiThreadUtils
import java.lang.ref.WeakReference
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * A tooltip that can be shown only once. A second showAsView call after the tip is attached
 * throws. The constructor parameters that are not kept as properties are stored in style, and the
 * show methods read them from there.
 */
class TipTextWindow(
    context: Context,
    val title: CharSequence?,
    val description: CharSequence?,
    interceptClicks: Boolean = false,
    val bubbleClickListener: View.OnClickListener? = null,
    @ColorInt backgroundColor: Int = context.colorOf(R.color.vk_tip_background),
    @ColorRes textColor: Int = R.color.vk_white,
    titleDrawable: Drawable? = null,
    arrowSize: Float = 0.72f,
    gravity: Int? = null,
    horizontalInset: Int = 0,
    flipped: Boolean = false,
    navigationBarStyle: NavigationBarStyle? = null,
    displayCutoutMode: Int = 1,
    dimBackgroundFlag: Boolean = false,
    customViewProvider: (() -> View)? = null,
    backgroundType: RectDrawable.Background = RectDrawable.DefaultBackground(),
    val outsideClickListener: View.OnClickListener? = null,
    val tertiaryClickListener: View.OnClickListener? = null,
    val anchorClickListener: View.OnClickListener? = null,
    val dismissListener: DismissListener? = null,
    val autoDismissDelay: Long? = null,
    dimAmount: Float = 0.4f,
    optionalColor: Int? = null,
    textGravity: Int? = null,
    dismissible: Boolean = false,
    shouldExpand: Boolean = false,
    verticalOffset: Int = -Screen.dp(2f),
    anchorViewRef: WeakReference<View>? = null
) {
    /**
     * Holds the auto-dismiss runnable posted after the appear animation when autoDismissDelay is
     * set. The immediate dismiss path cancels it so that it cannot fire after the tip is gone.
     */
    var pendingDismiss: Runnable? = null
    /**
     * One of the companion constants INITIAL to COMPLETED. It is set to APPEARING when the view
     * attaches, ACTIVE when the appear animation ends, DISMISSING when an animated dismiss starts,
     * and COMPLETED once the window is removed.
     */
    var state: Int = INITIAL

    val style = TipConfig(
        context,
        interceptClicks,
        backgroundColor,
        textColor,
        titleDrawable,
        arrowSize,
        optionalColor,
        gravity,
        textGravity,
        horizontalInset,
        flipped,
        navigationBarStyle,
        displayCutoutMode,
        dimBackgroundFlag,
        customViewProvider,
        backgroundType,
        dimAmount,
        dismissible,
        shouldExpand,
        verticalOffset,
        anchorViewRef
    )

    /**
     * Groups the views the dismiss and animation code work on. view is the inflated root that is
     * added to the window, and bubbleView is the view with the bubble background. lastView is the
     * topmost View ancestor of the root, or the root itself when it has no parent, and it receives
     * the touch listener.
     */
    class TipViews(val view: TipAnchorView, val bubbleView: View, val lastView: View)

    /**
     * Read-only bag of appearance and behaviour options, built once per window from the
     * constructor arguments. interceptClicks, navigationBarStyle and dimBackgroundFlag are
     * accepted but not kept as properties.
     */
    class TipConfig(
        context: Context,
        interceptClicks: Boolean,
        @ColorInt val backgroundColor: Int,
        @ColorRes val textColor: Int,
        val titleDrawable: Drawable?,
        val arrowSize: Float,
        val optionalColor: Int?,
        val gravity: Int?,
        val textGravity: Int?,
        val horizontalInset: Int,
        val flipped: Boolean,
        navigationBarStyle: NavigationBarStyle?,
        val displayCutoutMode: Int,
        dimBackgroundFlag: Boolean,
        val customViewProvider: (() -> View)?,
        val backgroundType: RectDrawable.Background,
        val dimAmount: Float,
        val dismissible: Boolean,
        val shouldExpand: Boolean,
        val verticalOffset: Int,
        val anchorViewRef: WeakReference<View>?
    )


    /** Shows the tip at [rect]; with [dismissOnOutsideClick] false a tap outside leaves it open (modal). */
    fun show(context: Context, rect: RectF, dismissOnOutsideClick: Boolean = true): TipHandle? =
        showAsView(context, rect, isModal = !dismissOnOutsideClick)

    /**
     * Convenience overload for fixed rectangles. It wraps rect and backgroundCutOutRect in
     * constant lambdas, so the anchor never moves after showing. By default the cut-out equals the
     * anchor rect.
     */
    fun showAsView(
        context: Context,
        rect: RectF,
        focus: Boolean = true,
        isModal: Boolean = true,
        dimBackground: Boolean = true,
        interceptClicksThrough: Boolean = true,
        passThroughTouches: Boolean = false,
        backgroundCutOutRect: RectF = rect
    ): TipHandle? {
        return showAsView(
            context,
            { rect },
            { backgroundCutOutRect },
            focus,
            isModal,
            dimBackground,
            interceptClicksThrough,
            passThroughTouches
        )
    }

    /**
     * Returns null when the context has no activity or when WindowManager refuses the view.
     * Otherwise it returns a DismissCallbacks holding the animated and the immediate dismiss
     * actions. The anchor provider is called again on each layout through the adapter below, so it
     * may report a moving anchor.
     */
    fun showAsView(
        context: Context,
        anchorLocationProvider: () -> RectF,
        backgroundCutOutProvider: () -> RectF,
        focus: Boolean = true, // Параметр для контроля фокуса
        isModal: Boolean = true,
        dimBackground: Boolean = true,
        interceptClicksThrough: Boolean = true,
        passThroughTouches: Boolean = false
    ): TipHandle? {
        // Only INITIAL passes, and state leaves INITIAL only once the tip view attaches.
        if (state != INITIAL) throw IllegalStateException("Tooltip showing was already started")
        val cv = style.customViewProvider
        // A custom view provider switches to the container layout, whose fl_custom_tip_container
        // receives the provided view. Either layout's root must be a TipAnchorView, or the cast
        // below throws.
        val tipLayout = if (cv == null) R.layout.vk_tip_bubble else R.layout.vk_tip_container
        val tipViewNotCasted = LayoutInflater.from(context).inflate(tipLayout, null, false)
        val tipView = tipViewNotCasted as TipAnchorView

        val customView: View?
        if (style.customViewProvider != null) {
            val frameLayout = tipView.findViewById<ViewGroup>(R.id.fl_custom_tip_container)
            val child = style.customViewProvider.invoke()
            frameLayout.addView(child)
            customView = child
        } else {
            customView = null
        }

        // Copied so that the horizontal insets below do not change the provider's own RectF.
        val anchorRect = RectF(anchorLocationProvider.invoke())
        val inset = style.verticalOffset
        val topInset = inset.toFloat()
        // Grows the anchor vertically by verticalOffset on each side. With the default negative
        // offset of minus 2dp, the top moves down and the bottom moves up by 2dp, so the rect
        // becomes 4dp shorter.
        val fatAnchorRect = RectF(anchorRect.left, anchorRect.top - topInset, anchorRect.right, anchorRect.bottom + topInset)
        val anchorView = tipView.findViewById<TipAnchorView>(R.id.anchor)
        val bubbleView = tipView.findViewById<View>(R.id.bg)
        var tooltipLeft = false
        // getAbsoluteGravity turns START or END into LEFT or RIGHT for the current layout
        // direction. Only an exact LEFT or RIGHT takes the side branch below; a value with extra
        // vertical bits does not.
        val gravity =
            style.gravity?.let { Gravity.getAbsoluteGravity(it, context.resources.configuration.layoutDirection) }
        val maxWidth: Int
        // Side placement widens the anchor by horizontalInset on both sides and pads the text with
        // 20dp on the side that faces the arrow and 12dp on the other. It also caps the bubble at
        // 230dp instead of 480dp.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            tooltipLeft = true
            val horizontalInset = style.horizontalInset.toFloat()
            anchorRect.left -= horizontalInset
            anchorRect.right += horizontalInset
            fatAnchorRect.left -= horizontalInset
            fatAnchorRect.right += horizontalInset
            val marginStart = if (gravity == Gravity.RIGHT) Screen.dp(20f) else Screen.dp(12f)
            val marginEnd = if (gravity == Gravity.LEFT) Screen.dp(20f) else Screen.dp(12f)
            anchorView.setClipChildren(false)
            val textContainer = tipView.findViewById<View?>(R.id.text_container)
            if (textContainer != null) {
                textContainer.setPadding(marginStart, Screen.dp(8.5f), marginEnd, Screen.dp(8.5f))
                val containerLp = textContainer.layoutParams as? FrameLayout.LayoutParams
                if (containerLp != null) {
                    containerLp.gravity = Gravity.CENTER_VERTICAL
                    textContainer.layoutParams = containerLp
                }
            }
            maxWidth = Screen.dp(230f)
        } else {
            maxWidth = Screen.dp(480f)
        }
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // True when the anchor reaches past the right screen edge. That case selects different end
        // and center background pieces.
        val rightSide = anchorRect.right > screenWidth
        // Идентификаторы drawable-ресурсов частей фона подсказки
        val bgEndResId =
            if (style.flipped) 2131231179 else if (rightSide) 2131231188 else 2131231187
        val center =
            if (rightSide) 2131231186 else 2131231184
        val bottom = if (style.flipped) 2131231179 else 2131231181
        // The bubble background is assembled from the drawable resource ids listed here. flipped
        // and rightSide choose among the alternatives computed just above.
        val btm = ThreePieceDrawable(
            context,
            2131231182,
            bgEndResId,
            bottom,
            center,
            2131231183,
            2131231180,
            2131231178,
            2131231185
        )
        // MULTIPLY tints the pieces with backgroundColor.
        btm.setColorFilter(style.backgroundColor, PorterDuff.Mode.MULTIPLY)
        when (gravity) {
            Gravity.LEFT -> btm.setInsets(Screen.dp(40), Screen.dp(28), Screen.dp(32), Screen.dp(36))
            Gravity.RIGHT -> btm.setInsets(Screen.dp(32), Screen.dp(28), Screen.dp(40), Screen.dp(36))
            else -> Unit
        }
        // With no gravity configured, the tip goes on whichever side has more room. The top
        // distance excludes the status bar height. For example, an anchor near the bottom of the
        // screen has more room above, so it gets TOP.
        val bottomFromBottomEdge = screenHeight - anchorRect.bottom
        val topFromTopEdge = anchorRect.top - Screen.statusBarHeight(context)
        val actualGravity = gravity ?: if (topFromTopEdge > bottomFromBottomEdge) {
            Gravity.TOP
        } else {
            Gravity.BOTTOM
        }
        var gravity1 = actualGravity
        // The drawable's gravity is the mirror of actualGravity. It is also forced to BOTTOM when
        // the anchor centre lies more than half a status bar height below the screen height.
        // Continuing the example, TOP becomes BOTTOM here and the anchor gravity becomes TOP
        // again.
        if (gravity1 == Gravity.TOP || Screen.statusBarHeight(context) / 2 + screenHeight < anchorRect.centerY()) {
            gravity1 = Gravity.BOTTOM
        } else if (gravity1 == Gravity.BOTTOM) {
            gravity1 = Gravity.TOP
        } else if (gravity1 == Gravity.LEFT) {
            gravity1 = Gravity.RIGHT
        } else if (gravity1 == Gravity.RIGHT) {
            gravity1 = Gravity.LEFT
        } else {
            gravity1 = Gravity.TOP
        }
        btm.gravity = gravity1
        bubbleView.background = btm
        bubbleView.setPadding(0, 0, 0, 0)
        // Called on each layout pass. It rewrites the same fatAnchorRect instance rather than
        // allocating one, so callers get a shared mutable rect that changes on the next call.
        val anchorLocationAdapter: () -> RectF = {
            val anchorRectResult = anchorLocationProvider.invoke()
            fatAnchorRect.set(
                anchorRectResult.left,
                anchorRectResult.top - topInset,
                anchorRectResult.right,
                anchorRectResult.bottom + topInset
            )
            if (tooltipLeft) {
                fatAnchorRect.left -= style.horizontalInset.toFloat()
                fatAnchorRect.right += style.horizontalInset.toFloat()
            }
            fatAnchorRect
        }
        // Maps the background gravity back to the opposite side. For a background gravity of LEFT,
        // RIGHT, BOTTOM or TOP, the anchor gets RIGHT, LEFT, TOP or BOTTOM. Any other value also
        // falls to BOTTOM.
        val tipGravity = btm.gravity
        // Якорь располагается со стороны, противоположной стрелке фона
        val anchorGravity = when (tipGravity) {
            Gravity.LEFT -> Gravity.RIGHT
            Gravity.RIGHT -> Gravity.LEFT
            Gravity.BOTTOM -> Gravity.TOP
            else -> Gravity.BOTTOM
        }
        anchorView.gravity = anchorGravity
        anchorView.sectionBackground = btm
        anchorView.sizeFraction = style.arrowSize
        anchorView.maxWidth = maxWidth
        // The bubble fills the available width only when the custom view asks for MATCH_PARENT
        // width. Without a custom view this is false.
        anchorView.fillWidth =
            customView != null && customView.layoutParams != null && customView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
        anchorView.anchorLocationProvider = anchorLocationAdapter
        anchorView.params = style
        val textContext = tipView.context
        // The title is hidden when it is empty or null. When shown, titleDrawable goes at its end
        // edge and the text is tinted with textColor.
        val titleView = tipView.findViewById<View?>(R.id.title) as TextView?
        if (titleView != null) {
            val titleText = title
            if (!titleText.isNullOrEmpty()) {
                titleView.setVisible()
                titleView.setTextColor(ContextCompat.getColor(textContext, style.textColor))
                titleView.text = title
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    style.titleDrawable,
                    null
                )
                // within matches any shared bit, so both CENTER and CENTER_HORIZONTAL turn on
                // horizontal centering. A null textGravity leaves the layout's gravity untouched.
                if (style.textGravity within Gravity.CENTER || style.textGravity within Gravity.CENTER_HORIZONTAL) {
                    titleView.gravity = Gravity.CENTER_HORIZONTAL
                    titleView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                }
            } else {
                titleView.setGone()
            }
        }
        // Same visibility, colour and centering rules as the title, applied to the description.
        val descriptionView = tipView.findViewById<View?>(R.id.description) as TextView?
        if (descriptionView != null) {
            val descText = description
            if (!descText.isNullOrEmpty()) {
                descriptionView.setVisible()
                descriptionView.text = description
                descriptionView.setTextColor(ContextCompat.getColor(textContext, style.textColor))
                if (style.textGravity within Gravity.CENTER || style.textGravity within Gravity.CENTER_HORIZONTAL) {
                    descriptionView.gravity = Gravity.CENTER_HORIZONTAL
                    descriptionView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                }
            } else {
                descriptionView.setGone()
            }
        }
        // Walks up through every View ancestor and makes each one transparent. The last ancestor
        // reached becomes lastView. Right after inflation with no root there is no parent, so
        // lastView is tipView.
        var anchorViewInner: ViewParent? = tipView.parent
        var windowContentView: View = tipView
        while (anchorViewInner is View) {
            windowContentView = anchorViewInner
            windowContentView.setBackgroundColor(Color.TRANSPARENT)
            anchorViewInner = anchorViewInner.parent
        }
        val anchor = TipViews(tipView, bubbleView, windowContentView)
        val anchorView_ = anchor.view
        // "window" is the system service name for WindowManager.
        val windowManager = context.getSystemService("window") as WindowManager
        var wm: WindowManager.LayoutParams
        val activity = context.findActivity()
        if (activity != null) {
            // Any non-default background pins the activity to its current portrait or landscape
            // orientation while the tip is shown. The previous requestedOrientation is saved so it
            // can be restored.
            val locksScreenOrientation = style.backgroundType !is RectDrawable.DefaultBackground
            val currentOrientation =
                activity.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
            val orientation =
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val lockedOrientation = activity.requestedOrientation
            if (locksScreenOrientation) {
                activity.requestedOrientation = orientation
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | FLAG_ALT_FOCUSABLE_IM | FLAG_LAYOUT_IN_SCREEN
            var wmFlags = 0x80020100.toInt()
            // Touch pass-through and background dimming each add one more flag bit to the base
            // flags.
            if (passThroughTouches) {
                wmFlags = wmFlags or 0x00000010
            }
            if (dimBackground) {
                wmFlags = wmFlags or 0x00000002
            }
            // The window layout params are built from raw constants plus wmFlags. dimAmount is
            // applied only when dimming is on.
            wm = WindowManager.LayoutParams(-1, -1, 2, wmFlags, 1)
            if (dimBackground) {
                wm.dimAmount = style.dimAmount
            }
            wm.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            if (VersionUtils.isAtLeastP()) {
                // Codes 0, 1 and 2 pick the default, short-edges and never cutout modes. Any other
                // code falls back to short edges. This applies only on API 28 and above.
                wm.layoutInDisplayCutoutMode = when (style.displayCutoutMode) {
                    0 -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                    1 -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    2 -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                    else -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            if (locksScreenOrientation) {
                wm.screenOrientation = orientation
            }
            // If adding the view fails, the orientation lock is undone before returning null. No
            // listeners have been attached at this point.
            try {
                windowManager.addView(anchorView_, wm)
            } catch (e: Throwable) {
                if (locksScreenOrientation) {
                    activity.requestedOrientation = lockedOrientation
                }
                return null
            }
            // The dim alpha the appear animation reaches. With the default dimAmount of 0.4, this
            // is (255 times 0.4) truncated to 102.
            val bgFullAlpha = (255 * style.dimAmount).toInt()
            val animProps = AnimationProperties(
                0f, 1f, 0, bgFullAlpha,
                0f,
                1f,
                200,
                View.INVISIBLE,
                120,
                320,
                FastOutSlowInInterpolator()
            )
            // Built once from a single read of the cut-out provider. Both the appear and the
            // dismiss animations reuse it.
            val animatedBg =
                RectDrawable(backgroundCutOutProvider.invoke(), style.backgroundType)

            // Runs in every state except COMPLETED. It removes the custom child and the window,
            // then restores orientation in a finally block so that happens even if the removal
            // throws. It cancels the pending auto-dismiss and marks the tip COMPLETED. Reason 0
            // notifies the anchor listener and 3 the bubble listener. Reason 1 notifies the
            // outside listener, or the bubble listener when no outside listener is set.
            // dismissListener hears every reason.
            val immediateDismissAction: (Int) -> Unit = { reason: Int ->
                if (state <= DISMISSING) {
                    try {
                        val fl = tipView.findViewById<ViewGroup?>(R.id.fl_custom_tip_container)
                        fl?.removeAllViews()
                        if (tipView.isAttachedToWindow) {
                            windowManager.removeViewImmediate(tipView)
                        }
                    } finally {
                        if (locksScreenOrientation) {
                            activity.requestedOrientation = lockedOrientation
                        }
                    }
                    val views = anchor
                    this@TipTextWindow.pendingDismiss?.let {
                        UiThreadUtils.handler.value.removeCallbacks(it)
                    }
                    state = COMPLETED
                    // Код причины закрытия определяет, какой слушатель вызвать
                    when (reason) {
                        0 -> anchorClickListener?.onClick(views.view)
                        3 -> bubbleClickListener?.onClick(views.bubbleView)
                        1 ->
                            if (outsideClickListener != null) {
                                outsideClickListener.onClick(views.lastView)
                            } else {
                                bubbleClickListener?.onClick(views.bubbleView)
                            }
                    }
                    dismissListener?.onDismiss(reason)
                }
            }

            // Acts only from ACTIVE, so taps during the appear animation and repeated dismiss
            // calls are ignored. The reversed animation swaps each from/to pair and flips the
            // children's starting visibility, then hands off to the immediate path when it ends.
            val dismissAction: (Int) -> Unit = { reason: Int ->
                if (state == ACTIVE) {
                    state = DISMISSING
                    if (!activity.isDestroyed) {
                        // Обратная анимация появления
                        val dismissAnimation = AnimationProperties(
                            animProps.scaleTo,
                            animProps.scaleFrom,
                            animProps.bgAlphaTo,
                            animProps.bgAlphaFrom,
                            animProps.bubbleAlphaTo,
                            animProps.bubbleAlphaFrom,
                            animProps.animationDuration - animProps.bubbleAlphaAnimationDuration - animProps.bubbleAlphaStartDelay,
                            if (animProps.bubbleStartVisibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE,
                            animProps.bubbleAlphaAnimationDuration,
                            animProps.animationDuration,
                            animProps.interpolator
                        )

                        animateTip(
                            window = this,
                            background = animatedBg,
                            animations = dismissAnimation,
                            views = anchor
                        ) {
                            immediateDismissAction(reason)
                        }
                    }
                }
            }

            // Установка обработчиков
            anchor.bubbleView.setOnClickListener(TipClickListener(this, dismissAction))
            // The touch listener is attached only after attach, because lastView must be part of
            // the window by then. It receives the live anchor provider and the modal and intercept
            // flags, and it routes through the animated dismiss.
            tipView.whenAttached {
                val onTouchListener = AnchorTouchListener(
                    anchorLocationProvider,
                    isModal,
                    interceptClicksThrough,
                    dismissAction
                )
                anchor.lastView.setOnTouchListener(onTouchListener)
            }

            // Обработка клавиши "назад"
            if (interceptClicksThrough) {
                // With click interception, the back key dismisses with reason 2 and consumes the
                // event.
                tipView.setOnKeyListener(KeyCallbackListener({
                    dismissAction(2)
                    true
                }, true))
            }

            // Отображение тултипа
            tipView.whenAttached {
                // The appear animation starts on attach. When it ends, the tip becomes ACTIVE and,
                // if a delay is set, schedules an animated dismiss. Because the scheduling waits
                // for the animation, the delay counts from the end of the animation.
                tipView.background = animatedBg
                state = APPEARING
                animateTip(
                    window = this,
                    background = animatedBg,
                    animations = animProps,
                    views = anchor
                ) {
                    state = ACTIVE
                    autoDismissDelay?.let { delay ->
                        DismissRunnable(dismissAction).also { runnable ->
                            pendingDismiss = runnable
                            UiThreadUtils.handler.value.postDelayed(runnable, delay)
                        }
                    }
                }
            }

            // Настройка фокуса
            tipView.isFocusable = true
            // The root is made focusable so it can receive the back key. Focus is requested only
            // when focus is true.
            tipView.isFocusableInTouchMode = true
            if (focus) {
                tipView.requestFocus()
            }
            tipView.setOnApplyWindowInsetsListener(InsetsPaddingListener(tipView))

            // Установка системного UI
            context.findActivity()
                ?.window
                ?.decorView
                ?.let { anchorView_.systemUiVisibility = it.systemUiVisibility }

            // The tip window copies the activity decor view's systemUiVisibility so the system
            // bars keep the activity's appearance while the tip is shown.
            return DismissCallbacks(dismissAction, immediateDismissAction)
        } else {
            return null
        }
    }

    /**
     * With the default background, no animation runs and afterAnimation is called at once, which
     * is why a plain tip goes straight to ACTIVE or COMPLETED. Otherwise, a set animates scale,
     * window alpha and bubble alpha together and calls afterAnimation when the set ends. A
     * separate animator fades the bubble's children after their start delay. The children are
     * first given the start visibility.
     */
    fun animateTip(
        window: TipTextWindow,
        background: RectDrawable,
        views: TipViews,
        animations: AnimationProperties,
        afterAnimation: () -> Unit
    ) {
        if (window.style.backgroundType is RectDrawable.DefaultBackground) {
            afterAnimation.invoke()
        } else {
            val tipView = views.view
            val showScale = ValueAnimator.ofFloat(animations.scaleFrom, animations.scaleTo)
            showScale.addUpdateListener(TipScaleListener(background, tipView))
            val showBg = ValueAnimator.ofInt(animations.bgAlphaFrom, animations.bgAlphaTo)
            showBg.addUpdateListener(WindowAlphaListener(background))
            val showContent = ValueAnimator.ofFloat(
                animations.bubbleAlphaFrom,
                animations.bubbleAlphaTo
            )
            showContent.addUpdateListener(BubbleAlphaListener(views.bubbleView))
            val bubbleView = views.bubbleView as? ViewGroup
            if (bubbleView != null) {
                for (i in 0 until bubbleView.childCount) {
                    val children = bubbleView.getChildAt(i)
                    children.visibility = animations.bubbleStartVisibility
                }
            }
            AnimatorSet().apply {
                this.playTogether(showScale, showBg, showContent)
                duration = animations.animationDuration
                interpolator = animations.interpolator
                addListener(EndActionListener(afterAnimation))
                start()
            }
            ValueAnimator.ofFloat(animations.bubbleAlphaFrom, animations.bubbleAlphaTo)
                .apply {
                    startDelay = animations.bubbleAlphaStartDelay
                    duration = animations.bubbleAlphaAnimationDuration
                    interpolator = animations.interpolator
                    addUpdateListener(BubbleChildAlphaListener(views.bubbleView))
                    start()
                }
        }
    }

    interface TipHandle

    interface DismissListener {
        fun onDismiss(reason: Int)
    }

    /**
     * True when the value is not null and shares at least one bit with mask. For example,
     * CENTER_HORIZONTAL, which is 0x01, within CENTER, which is 0x11, is true.
     */
    infix fun Int?.within(mask: Int): Boolean {
        return this != null && (this and mask) != 0
    }

    companion object {
        private const val INITIAL = 0
        private const val APPEARING = 1
        private const val ACTIVE = 2
        private const val DISMISSING = 3
        private const val COMPLETED = 4

        /**
         * A zero-height rect along the bottom edge that spans the full width. It is computed
         * lazily on first access, so later screen size changes are not reflected.
         */
        val BOTTOM_REACT: RectF by lazy {
            Screen.height().toFloat().let { height -> RectF(0f, height, Screen.width().toFloat(), height) }
        }
    }
}
