package com.vk.auth.ui.fastlogin

import android.content.Context
import android.content.ContextWrapper
import android.text.Html
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.fastlogin.listeners.AlternativeAuthClickListener
import app.auth.fastlogin.listeners.ChooseAnotherWayClickListener
import app.auth.fastlogin.listeners.ConsentButtonClickListener
import app.auth.fastlogin.listeners.FastLoginContinueClickListener
import app.auth.fastlogin.listeners.FastLoginViewContract
import app.auth.fastlogin.listeners.LoginInputConsumer
import app.auth.fastlogin.listeners.PhoneLoginInputConsumer
import app.auth.fastlogin.listeners.SecondaryAuthClickListener
import app.auth.fastlogin.listeners.UsersAdapter
import app.auth.phone.VkErrorMapper
import app.rx.view.TextViewTextObservable
import auth.password.AskPasswordLauncher
import auth.password.AskPasswordRouter
import auth.phone.ValidatePhoneView
import com.my.mygamesapp.R
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.setVisibleOrGone

/**
 * The fast-login screen: a carousel of the accounts found for silent auth, or phone and login
 * inputs, with Continue, "another way", alternative and secondary auth and consent buttons.
 * Built in code; the presenter holds the state and the listeners act on both.
 */
class VkFastLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FastLoginViewContract, ValidatePhoneView {

    /** What the host hears from the screen. */
    interface Callback {
        /** Continue was pressed on a screen that needs no data: the account is already linked. */
        fun onContinueWithoutData() {
            onMigrationCompleted()
        }

        /** The user chose to sign in another way. */
        fun onUseAnotherWay() {}

        fun onSkip() {}

        /** The user's account is linked; the host may close the screen. */
        fun onMigrationCompleted() {}
    }

    /** Opens the screens the presenter leads to, from this view's context. */
    class RouterImpl(@JvmField val view: VkFastLoginView)

    @JvmField
    val usersRecycler = StickyRecyclerView(context, null)

    @JvmField
    val usersAdapter = UsersAdapter(0) { position -> onUserSelected(position) }

    @JvmField
    val countryButton = TextView(context)

    @JvmField
    val phoneInput = EditText(context)

    @JvmField
    val loginInput = EditText(context)

    /** The Continue button; it shows progress while a request runs. */
    @JvmField
    val loadingButton = VkLoadingButton(context, null)

    @JvmField
    val anotherWayButton = TextView(context)

    @JvmField
    val alternativeAuthButton = TextView(context)

    @JvmField
    val secondaryAuthButton = TextView(context)

    @JvmField
    val consentButton = TextView(context)

    @JvmField
    val askPasswordRouter: AskPasswordRouter = AskPasswordLauncher(context, null)

    @JvmField
    val presenter: VkFastLoginPresenter

    init {
        orientation = VERTICAL
        usersRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        usersRecycler.adapter = usersAdapter
        phoneInput.id = R.id.vk_fast_login_phone
        phoneInput.inputType = InputType.TYPE_CLASS_PHONE
        loginInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        for (child in listOf(usersRecycler, countryButton, phoneInput, loginInput, loadingButton,
                anotherWayButton, alternativeAuthButton, secondaryAuthButton, consentButton)) {
            addView(child, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        presenter = VkFastLoginPresenter(this)
        loadingButton.setOnClickListener(FastLoginContinueClickListener(this))
        anotherWayButton.setOnClickListener(ChooseAnotherWayClickListener(this))
        alternativeAuthButton.setOnClickListener(AlternativeAuthClickListener(this))
        secondaryAuthButton.setOnClickListener(SecondaryAuthClickListener(this))
        consentButton.setOnClickListener(ConsentButtonClickListener(this))
        countryButton.setOnClickListener { presenter.onChooseCountryClick() }
        loadingButton.setText(context.getString(R.string.vk_auth_continue))
        anotherWayButton.setText(R.string.vk_auth_change_contact)
        // The consent button is the terms line under Continue; a tap on it shows the consent screen.
        consentButton.text = Html.fromHtml(context.getString(R.string.vk_connect_terms, context.getString(R.string.vk_auth_continue)), Html.FROM_HTML_MODE_LEGACY)
        anotherWayButton.setVisibleOrGone(false)
        alternativeAuthButton.setVisibleOrGone(false)
        secondaryAuthButton.setVisibleOrGone(false)
    }

    /** The activity hosting this view, found through the context wrappers. */
    fun getActivity(): FragmentActivity {
        var ctx = context
        while (ctx !is FragmentActivity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
        }
        return ctx as? FragmentActivity
            ?: throw IllegalStateException("VkFastLoginView host should be instance of FragmentActivity !")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttach()
        presenter.disposables.add(TextViewTextObservable(phoneInput).skip(1).subscribe(PhoneLoginInputConsumer(presenter)))
        presenter.disposables.add(TextViewTextObservable(loginInput).skip(1).subscribe(LoginInputConsumer(presenter)))
    }

    override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    fun setCallback(callback: Callback?) {
        presenter.callback = callback
    }

    /** Shows or hides the "another way" button. */
    fun setAnotherWayAuth(enabled: Boolean) {
        anotherWayButton.setVisibleOrGone(enabled)
    }

    /** Signs in a user whose phone the host already knows; phoneMask is what is shown for it. */
    fun setProvidedUser(phone: String, name: String?, phoneMask: String?) {
        presenter.providedPhone = phone
        presenter.providedFullName = name
        presenter.savedState = VkFastLoginState.ProvidedUser(phone, name, null)
        presenter.setState(presenter.savedState)
        presenter.updateView()
        phoneInput.setText(phoneMask ?: phone)
    }

    /** Shows a screen where Continue only confirms, with the user's info when given. */
    fun setNoNeedData(userInfo: VkFastLoginNoNeedDataUserInfo?) {
        presenter.savedState = VkFastLoginState.NoNeedData(userInfo)
        presenter.setState(presenter.savedState)
        presenter.updateView()
    }

    /** Shows the parts of the screen the state needs. */
    fun showState(state: VkFastLoginState) {
        val enterLogin = state as? VkFastLoginState.EnterLogin
        val loadedUsers = state as? VkFastLoginState.LoadedUsers
        usersRecycler.setVisibleOrGone(loadedUsers != null || state is VkFastLoginState.UsersLoading)
        usersAdapter.setLoading(state is VkFastLoginState.UsersLoading)
        if (loadedUsers != null) {
            usersAdapter.setUsers(loadedUsers.users)
            usersAdapter.setSelectedPosition(loadedUsers.position)
        }
        countryButton.setVisibleOrGone(enterLogin != null && !enterLogin.isEmailAvailable)
        phoneInput.setVisibleOrGone(state is VkFastLoginState.ProvidedUser || (enterLogin != null && !enterLogin.isEmailAvailable))
        phoneInput.isEnabled = enterLogin != null
        loginInput.setVisibleOrGone(enterLogin != null && enterLogin.isEmailAvailable)
        enterLogin?.phone?.country?.let { showSelectedCountry(it) }
        consentButton.setVisibleOrGone(loadedUsers != null)
        val secondaryService = presenter.secondaryAuthService
        secondaryAuthButton.setVisibleOrGone(secondaryService != null)
        secondaryAuthButton.text = secondaryService?.name.orEmpty()
    }

    private fun onUserSelected(position: Int) {
        (presenter.state as? VkFastLoginState.LoadedUsers)?.position = position
    }

    fun showSelectedCountry(country: Country) {
        countryButton.text = "${country.name} +${country.phoneCode}"
    }

    fun showError(message: String) {
        loadingButton.setLoading(false)
        showToast(message)
    }

    override fun showError(error: VkErrorMapper.VkError) {
        showVkError(error)
    }

    fun showVkError(error: VkErrorMapper.VkError) {
        showError(error.text)
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setLoading(isLoading: Boolean) {
        loadingButton.setLoading(isLoading)
    }

    /** The sid of the validation just started, reused on the next Continue. */
    override fun showCode(sid: String) {
        presenter.validationSid = sid
    }

    override fun showPhone(phone: String) {
        setPhoneWithoutCode(phone)
    }

    override fun setAlternativeAuthButtonText(text: String) {
        alternativeAuthButton.text = text
        alternativeAuthButton.setVisibleOrGone(text.isNotEmpty())
    }

    override fun setChooseCountryEnable(enable: Boolean) {
        countryButton.isEnabled = enable
    }

    override fun setContinueButtonEnabled(enabled: Boolean) {
        loadingButton.isEnabled = enabled
    }

    override fun setLogin(text: String) {
        if (loginInput.text.toString() != text) loginInput.setText(text)
    }

    override fun setPhoneWithoutCode(phone: String) {
        if (phoneInput.text.toString() != phone) phoneInput.setText(phone)
    }
}
