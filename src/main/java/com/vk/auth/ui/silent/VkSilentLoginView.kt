/*
 * Shows the silent-login screen as one of four states pushed by its presenter: the saved-accounts
 * carousel with name, phone, login button and terms text, a progress spinner, a success check, or
 * an error with a retry link. The constructor inflates the layout, binds the child views, builds
 * the presenter and wires clicks, terms links and the carousel to it. Attaching registers the
 * presenter's auth callback, loads the account list and starts the funnel screen; detaching
 * removes the callback, disposes running logins and ends funnel tracking.
 */
package com.vk.auth.ui.silent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.my.mygamesapp.R
import com.vk.auth.main.TermsTextDelegate
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.StickyRecyclerView
import com.vk.auth.ui.fastlogin.VkConnectInfoHeader
import com.vk.core.extensions.getAttrValue
import com.vk.core.extensions.getTintedDrawable
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.scheme.SchemeStat
import sdk.client.auth.terms.TermsExpander
import app.auth.fastlogin.listeners.UsersAdapter
import app.auth.silent2.SilentLoginAuthCallback
import app.auth.silent2.SilentLoginAuthState
import app.auth.silent2.SilentLoginCloseClickListener
import app.auth.silent2.SilentLoginConsentClickListener
import app.auth.silent2.SilentLoginErrorState
import app.auth.silent2.SilentLoginIdleState
import app.auth.silent2.SilentLoginListener
import app.auth.silent2.SilentLoginRetryClickListener
import app.auth.silent2.SilentLoginState
import app.auth.silent2.SilentLoginUsersState
import app.registration.funnels.RegistrationFunnelLauncher
import app.ui.theme.ThemeUtils
import app.sheet.ThemeWrapper

/**
 * Implements SilentLoginListener so the presenter can push each new state through showState.
 */
internal class VkSilentLoginView : ConstraintLayout, SilentLoginListener {

    companion object {
        const val DEFAULT_PADDING = 0
    }

    /**
     * Three string resources for the terms text; createTermsText combines one of them with the
     * current login button label.
     */
    private val termsTextDelegate = TermsTextDelegate(
        R.string.vk_connect_terms_custom,
        R.string.vk_connect_terms_custom_single,
        R.string.vk_connect_terms
    )

    /**
     * Groups the account views so one visibility call shows or hides them together in showState.
     */
    private lateinit var userInfoGroup: Group
    private lateinit var usersRecycler: StickyRecyclerView
    private lateinit var usersAdapter: UsersAdapter
    private lateinit var statusProgress: ProgressBar
    private lateinit var statusIcon: ImageView
    private lateinit var statusText: TextView
    /**
     * showState makes this visible only in the error state.
     */
    private lateinit var statusErrorRetry: TextView
    private lateinit var userNameView: TextView
    private lateinit var userPhoneView: TextView
    private lateinit var termsView: TextView
    private lateinit var loginButton: Button

    /**
     * Created in the constructor, so it exists before the first attach.
     */
    lateinit var presenter: VkSilentLoginPresenter

    private lateinit var termsExpander: TermsExpander

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    /**
     * The context is wrapped with a theme before reaching the superclass, so this view's context
     * is the wrapper, not the activity; the presenter unwraps it to find the activity.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defAttrStyles: Int) : super(
        ThemeWrapper.wrapWithTheme(ctx),
        attrs,
        defAttrStyles
    ) {
        // Inflated with this view as parent, so the lookups below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.vk_silent_login_view_layout, this, true)
        val infoHeader = findViewById<VkConnectInfoHeader>(R.id.info_header)
        termsView = findViewById(R.id.vk_terms)
        val termsMore = findViewById<View>(R.id.vk_terms_more)
        userNameView = findViewById(R.id.user_name)
        userPhoneView = findViewById(R.id.user_phone)
        loginButton = findViewById(R.id.login_button)

        infoHeader.setLogoMode(8)

        userInfoGroup = findViewById(R.id.user_info_group)
        statusProgress = findViewById(R.id.status_progress)
        statusIcon = findViewById(R.id.status_icon)
        statusText = findViewById(R.id.status_text)
        statusErrorRetry = findViewById(R.id.status_error_retry)

        // Built after the views are bound and before the terms expander and adapter, which take
        // references to it.
        presenter = VkSilentLoginPresenter(context, this)

        loginButton.setOnClickListener(SilentLoginRetryClickListener(this))
        statusErrorRetry.setOnClickListener(SilentLoginCloseClickListener(this))

        val subheadValue = context.getAttrValue(R.attr.vk_text_subhead)

        termsExpander =
            TermsExpander(childrenClick = false, bodyBaseFontSize = subheadValue, presenter::onLegalInfoLinkClick)
        termsExpander.attach(termsView)

        termsMore.setOnClickListener(SilentLoginConsentClickListener(this))

        usersRecycler = findViewById(R.id.users_recycler)
        // The adapter is tinted with the theme's accent color, and a tap on an account selects
        // that position in the presenter.
        usersAdapter = UsersAdapter(
            ThemeUtils.getThemeColor(context, R.attr.vk_accent)
        ) {
            presenter.selectUser(it)
        }
        usersRecycler.adapter = usersAdapter

        // The carousel does not pass its scrolls on to a scrolling parent.
        usersRecycler.isNestedScrollingEnabled = false
    }

    /**
     * Runs on every attach, so a re-attached view rebuilds the account list and selection from
     * scratch and registers the callback that detach removed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Snapping the carousel onto an account highlights it in the adapter and selects it in the
        // presenter, whose state change then redraws the name and button.
        usersRecycler.onSnapPositionChangeListener = object : StickyRecyclerView.SnapPositionChangeListener {
            override fun onSnapPositionChanged(position: Int) {
                usersAdapter.setSelectedPosition(position)
                presenter.selectUser(position)
            }
        }

        VkClientAuthLib.updateAvailableComponents()
        VkClientAuthLib.addCallback(presenter.authCallback)

        // The first state the view ever shows; until then the layout's own visibility applies,
        // since the presenter's initial state is not pushed.
        presenter.setInitialState()

        // A new session wrapping the presenter is set on each attach.
        presenter.jalsaVelHandler.session = SilentLoginAuthCallback(presenter)

        RegistrationFunnelLauncher.launch(SchemeStat.EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT)

        termsExpander.attach(termsView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        VkClientAuthLib.removeCallback(presenter.authCallback)
        // Clearing disposes any login still running, so its consumers are not called on a detached
        // view; clear, unlike dispose, leaves the container usable for the next attach.
        presenter.disposables.clear()

        RegistrationFunnelsTracker.onScreenLeave(null, null)
        RegistrationFunnelsTracker.cancel()

        termsExpander.detach()
    }

    override fun showState(state: SilentLoginState) {
        // Each branch sets the visibility of every status view and the account group, so the
        // result does not depend on the previous state; a state of any other type changes nothing.
        when {
            state is SilentLoginIdleState -> {
                userInfoGroup.setGone()

                statusProgress.setGone()
                statusIcon.setVisible()
                statusIcon.setImageDrawable(
                    context.getTintedDrawable(
                        R.drawable.vk_icon_check_circle_outline_56,
                        R.attr.vk_accent
                    )
                )
                statusText.setVisible()
                val statusString = context.getString(R.string.vk_silent_status_success)
                statusText.text = statusString
                statusIcon.contentDescription = statusString
                statusErrorRetry.setGone()
            }
            state is SilentLoginAuthState -> {
                userInfoGroup.setGone()

                statusProgress.setVisible()
                statusIcon.setGone()
                statusText.setVisible()
                statusText.text = context.getString(R.string.vk_silent_status_progress)
                statusErrorRetry.setGone()
            }
            state is SilentLoginErrorState -> {
                userInfoGroup.setGone()

                statusProgress.setGone()
                statusIcon.setVisible()
                statusIcon.setImageDrawable(
                    context.getTintedDrawable(
                        R.drawable.vk_icon_error_outline_56,
                        R.attr.vk_destructive
                    )
                )
                statusText.setVisible()
                val statusString = context.getString(R.string.vk_silent_status_error)
                statusText.text = statusString
                statusIcon.contentDescription = statusString
                statusErrorRetry.setVisible()
            }
            state is SilentLoginUsersState -> {
                // The full list goes to the adapter on every users state, including one from a
                // selection change.
                usersAdapter.setUsers(state.users)

                userInfoGroup.setVisible()

                statusIcon.setGone()
                statusProgress.setGone()
                statusText.setGone()
                statusErrorRetry.setGone()

                val selectedUserIndex = state.selectedUserIndex
                // Scrolls the carousel to the selection so a state set from code and a swipe end
                // on the same account.
                usersRecycler.scrollToPosition(selectedUserIndex)

                // An index outside the list leaves the name, phone, button and terms text as they
                // were.
                state.users.getOrNull(selectedUserIndex)?.let { user ->
                    val jalsaVelInfo = user.jalsaVelInfo

                    userNameView.text = "${jalsaVelInfo.firstName} ${jalsaVelInfo.lastName}"
                    // Each '*' in the phone becomes a middle dot, e.g. +7 *** 12 becomes +7 ···
                    // 12; a null phone empties the field.
                    userPhoneView.text = jalsaVelInfo.phone?.replace('*', '\u00b7')
                    val buttonText = context.getString(R.string.vk_auth_log_in_as, jalsaVelInfo.firstName)
                    loginButton.text = buttonText

                    // The button label feeds the terms text, so the terms follow the current
                    // button text.
                    val termsText = termsTextDelegate.createTermsText(context, buttonText)
                    termsExpander.setText(termsText)
                }
            }
        }
    }

    /** The Java listeners' name for [showState] (SilentLoginAuthStateConsumer, SilentLoginErrorConsumer). */
    fun setState(state: SilentLoginState) = showState(state)
}
