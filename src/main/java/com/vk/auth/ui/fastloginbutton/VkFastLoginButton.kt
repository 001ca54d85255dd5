package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.transition.AutoTransition
import androidx.transition.Transition
import app.auth.fastlogin.FastLoginView
import com.my.mygamesapp.R
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.ui.image.VKImageController
import com.vk.jalsavel.JalsaVelInfo
import sdk.lib.auth.external.ActivityProvider

/**
 * The one-tap sign-in button: on attach it loads the device's account (VkFastLoginButtonPresenter,
 * through the auth library's silent-auth source) and shows "Log in as <name>" with the avatar; a
 * click signs in with that account. Members are the ones the presenter and FastLoginAuthHandler use.
 */
class VkFastLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VkLoadingButton(context, attrs, defStyleAttr), FastLoginView, ActivityProvider {

    /** Told when the button has loaded an account to show. */
    interface JalsaVelInfoListener {
        fun onJalsaVelInfoLoaded(info: JalsaVelInfo)
    }

    /** The avatar at the button's start, under the names the presenter calls. */
    class AvatarController(private val image: VKImageController<View>) {
        fun getView(): View = image.view

        fun load(url: String, params: VKImageController.ImageParams) = image.load(url, params)
    }

    /** The transition the presenter runs when the account appears. */
    val transition: Transition = AutoTransition()

    val avatarController = AvatarController(startIconController)

    val avatarParams = VKImageController.ImageParams(isCircle = true)

    var jalsaVelInfoListener: JalsaVelInfoListener? = null

    private val presenter = VkFastLoginButtonPresenter(this)

    init {
        showJalsaVelInfo(null)
        setOnClickListener { presenter.onButtonClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.loadSilentUser(true)
    }

    override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    /** "Log in as <first name>" for an account, else the plain sign-in text. */
    fun showJalsaVelInfo(info: JalsaVelInfo?) {
        setText(
            if (info == null) context.getString(R.string.vk_fast_login_button_sign_in)
            else context.getString(R.string.vk_auth_log_in_as, info.firstName)
        )
    }

    fun showProgress(show: Boolean) {
        setLoading(show)
    }

    fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun getActivity(): FragmentActivity {
        var base: Context = context
        while (base !is FragmentActivity && base is ContextWrapper) {
            base = base.baseContext
        }
        return base as FragmentActivity
    }
}
