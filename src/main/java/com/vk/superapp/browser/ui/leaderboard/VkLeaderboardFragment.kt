/*
 * Shows a WebLeaderboardData as a bottom sheet dialog. onCreate reads the data from the arguments.
 * setupDialog puts a RecyclerView with VkLeaderboardAdapter into the sheet and adds a separate
 * button view to the sheet's CoordinatorLayout root. onResume makes the window fullscreen and caps
 * its width. Callers set dismissListener and inviteFriendsListener to hear when the dialog closes
 * and when the invite row is clicked.
 */
package com.vk.superapp.browser.ui.leaderboard

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.my.mygamesapp.R
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebLeaderboardData
import app.browser.leaderboard.listeners.LeaderboardFragmentClickListener

/**
 * An internal superapp fragment class that shows web leaderboard result based on [com.vk.superapp.api.dto.app.WebLeaderboardData].
 */
internal class VkLeaderboardFragment : BottomSheetDialogFragment() {

    companion object {
        internal const val DEFAULT_INDEX = 0
        private const val ARG_LEADERBOARD_DATA = "leaderboardData"
    }

    lateinit var leaderboardData: WebLeaderboardData
    var dismissListener: (() -> Unit)? = null
    var inviteFriendsListener: (() -> Unit)? = null

    /**
     * Turning the hidden state into dismiss means dragging the sheet away closes the dialog and so
     * reaches onDismiss.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> this@VkLeaderboardFragment.dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: kotlin.Float) {
            // No-op
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the argument is missing, so the data must be in the
        // arguments under this key before onCreate runs.
        leaderboardData = arguments?.getParcelable<WebLeaderboardData>(ARG_LEADERBOARD_DATA)!!
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val ctx = dialog.context

        // Setup leaderboard list
        val leaderboard = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            // The lambda reads inviteFriendsListener at click time, so a listener set after the
            // dialog is built still gets the call.
            adapter = VkLeaderboardAdapter(leaderboardData) { inviteFriendsListener?.invoke() }
        }
        val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            // The list stops 48dp above the bottom of its container.
            setMargins(0, 0, 0, Screen.dp(48))
        }
        dialog.setContentView(leaderboard, layoutParams)
        (leaderboard.parent as View).apply {
            setBackgroundColor(Color.TRANSPARENT)
            (this.layoutParams as CoordinatorLayout.LayoutParams).behavior
                    .also {
                        // Only a BottomSheetBehavior gets the callback and a peek height of 70% of
                        // the screen height, for example 1400 px on a 2000 px tall display.
                        if (it is BottomSheetBehavior<*>) {
                            it.setBottomSheetCallback(bottomSheetCallback)
                            it.setPeekHeight((ctx.resources.displayMetrics.heightPixels * 70f / 100f).toInt())
                        }
                    }
        }

        // Setup leaderboard button
        val rootLayout = (leaderboard.parent as View).parent as CoordinatorLayout
        // The button is inflated against the root for its layout params and then added to the
        // CoordinatorLayout itself, outside the sheet. Elevation 200 draws it above the sheet.
        val characterButton = LayoutInflater.from(ctx).inflate(
                R.layout.vk_html5_game_leaderboard_button,
                rootLayout,
                false
        ).apply {
            elevation = 200f
            setOnClickListener(LeaderboardFragmentClickListener(this@VkLeaderboardFragment))
        }
        val button = characterButton.findViewById<TextView>(R.id.leaderboard_button)
        // The first entry alone decides the button label. With no entries, the continue label is shown.
        button.text = if (leaderboardData.leaderboards.getOrNull(DEFAULT_INDEX)?.isPointsGame == true) {
            getString(R.string.vk_htmlgame_leaderboard_play_again)
        } else {
            getString(R.string.vk_htmlgame_leaderboard_continue_playing)
        }
        rootLayout.addView(characterButton)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        try {
            // These immersive fullscreen flags are reapplied on every resume.
            dialog!!.window!!.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE

            val display = requireActivity().getSystemService(Context.WINDOW_SERVICE)
                    .let { it as WindowManager }
                    .defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // The width is the screen width capped at 480dp. At density 3, 480dp is 1440 px, so a
            // 1080 px wide screen keeps 1080 px. A 2560 px screen at density 2 gets 960 px.
            val width =
                    if (outMetrics.widthPixels < Screen.dp(480)) outMetrics.widthPixels else Screen.dp(480)
            dialog!!.window!!.setLayout(width, MATCH_PARENT)
        } catch (e: Exception) {
            // Ignore failures while adjusting the dialog window
        }
    }
}
