/*
 * Shows the START auth screen, with a row of OAuth services and sign-up and login buttons, all
 * driven by a ChooseAuthMethodPresenter. onViewCreated binds the views and sends clicks to the
 * presenter or to listener objects that hold this fragment. It sizes the bottom margins and
 * attaches itself to the presenter last, so presenter calls such as showOAuthServices find the
 * container bound. The margins are recomputed on every configuration change. Subclasses can supply
 * their own presenter.
 */
package com.vk.auth.init.welcome

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.VkOAuthContainerView
import com.vk.stat.scheme.SchemeStat
import app.auth.ui.BaseAuthLogoFragment
import app.auth.welcome.ChooseAuthMethodPresenter
import app.auth.welcome.ChooseAuthMethodView
import app.auth.welcome.LoginButtonClickListener
import app.auth.welcome.SignUpButtonClickListener
import com.my.mygamesapp.R

open class ChooseAuthMethodFragment : BaseAuthLogoFragment<ChooseAuthMethodPresenter>(), ChooseAuthMethodView {
    lateinit var oauthContainer: VkOAuthContainerView
    lateinit var signUpButton: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        oauthContainer = view.findViewById(R.id.choose_auth_method_oauth_container)
        // Facebook is the only service the presenter handles with the fragment itself passed in;
        // all others go through onOAuthServiceClick.
        oauthContainer.setOAuthServiceClickListener { vkOAuthService ->
            if (vkOAuthService == VkOAuthService.FB) {
                presenter.loginWithFacebook(this)
            } else {
                presenter.onOAuthServiceClick(vkOAuthService)
            }
        }

        with(view) {
            // Off, so the root view does not apply system-window insets as padding.
            fitsSystemWindows = false
            signUpButton = findViewById(R.id.sign_up_button)
            signUpButton.setOnClickListener(SignUpButtonClickListener(this@ChooseAuthMethodFragment))
            findViewById<View>(R.id.login_button).setOnClickListener(LoginButtonClickListener(this@ChooseAuthMethodFragment))
        }

        updateButtonMargins()

        presenter.attachView(this)
    }

    /**
     * Needs both lateinit views bound, so it must not run before onViewCreated sets them. Example:
     * a 1920 px tall screen gives 1920 × 0.12893553223388307 ≈ 247.56, truncated to 247 px.
     */
    fun updateButtonMargins() {
        // Both margins are a fixed share of the screen height
        val bottomMargin = (requireContext().resources.displayMetrics.heightPixels * 0.12893553223388307).toInt()

        (oauthContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
        oauthContainer.requestLayout()

        (signUpButton.layoutParams as ConstraintLayout.LayoutParams).goneBottomMargin = bottomMargin
        signUpButton.requestLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateButtonMargins()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.vk_auth_choose_auth_method_fragment, container, false)

    override fun getEventScreen() = SchemeStat.EventScreen.START

    override fun createPresenter(savedInstanceState: Bundle?): ChooseAuthMethodPresenter {
        return createChooseAuthMethodPresenter()
    }

    open fun createChooseAuthMethodPresenter() = ChooseAuthMethodPresenter()

    override fun showOAuthServices(oAuthServices: List<VkOAuthService>) {
        oauthContainer.setOAuthServices(oAuthServices)
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Only the OAuth container is disabled; the sign-up and login buttons stay clickable.
        oauthContainer.isEnabled = !visible
    }

    /** g: showOAuthServices under the short name the presenter's attachOAuthView calls. */
    fun g(oAuthServices: List<VkOAuthService>) = showOAuthServices(oAuthServices)

    companion object {
        /** n0: the static the click listeners read (unused by them beyond the read). */
        @JvmField
        val n0 = 0
    }
}
