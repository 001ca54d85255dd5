/*
 * Maps each step of the auth library's sign-up, login and validation flows to a fragment, which
 * the base router shows under a fixed tag. Before most screens open, the router reports the step
 * to RegistrationFunnel with the fields of the fragment still on screen (leftFields). That call
 * must therefore come before show. Every code check (SMS sign-up, login two-factor, phone
 * validation, forgot password) goes through openCheck. The data screens share navigator and one
 * authDelegate, so they can move on to the next screen and hand off their requests. Completion
 * finishes the activity, while the progress and credentials callbacks do nothing.
 */
package app.auth.silent

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.vk.auth.BaseAuthRouter
import app.auth.verification.sms.SmsCheckFragment
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.enterbirthday.EnterBirthdayFragment
import com.vk.auth.entername.EnterNameFragment
import com.vk.auth.enterpassword.EnterPasswordFragment
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.init.loginpass.EnterLoginPasswordFragment
import com.vk.auth.main.SignUpRouter
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.utils.VKCLogger

/**
 * The sign-up router of the auth host activity (DefaultAuthActivity creates it): each screen of
 * the flow replaces the one shown in the activity's content. A screen this router has none for is
 * logged and nothing is shown.
 */
open class AuthScreenRouter(activity: FragmentActivity) : BaseAuthRouter(activity), SignUpRouter {

    /** The navigator of the activity's sign-up flow, which the data screens hand their data to. */
    var navigator: SignUpNavigator? = null

    /**
     * A single instance for the whole router: the name, birthday and password screens all get this
     * same delegate, so the requests they hand off are subscribed to in one place.
     */
    private val authDelegate = SubscribingSignUpHandler()

    /**
     * It only writes a debug log, so any step routed here changes nothing on screen.
     */
    private fun notInBuild(screen: String) {
        VKCLogger.d("[AuthScreenRouter] $screen is not in this build")
    }

    /**
     * The sign-up asks for the fields the server requires of an account (BaseValidationRouter.routeToSignUp;
     * set by DefaultAuthActivity): its data screens are the funnel's additional ones.
     */
    var isAdditionalSignUp = false

    /** The registration fields of the screen shown now, the one being left. */
    private fun leftFields() = RegistrationFunnel.fieldsOf(getCurrentFragment())

    /** The code check screen for a code sent under sid. */
    fun openCheck(phoneMask: String?, sid: String, info: CheckPresenterInfo, codeState: CodeState?) {
        // The funnel event depends on why the code was sent: SignUp is a registration phone check
        // and Auth is a login two-factor check. Validation and any other kind report nothing. This
        // runs before show, so leftFields still reads the screen being left.
        when (info) {
            is CheckPresenterInfo.SignUp -> RegistrationFunnel.onProceedToRegistrationPhoneVerify(leftFields())
            is CheckPresenterInfo.Auth -> RegistrationFunnel.onProceedToPhone2faVerify()
            else -> Unit
        }
        val fragment = SmsCheckFragment()
        // The same SMS_CHECK fragment and tag serve every kind of check. Only info decides how the
        // check behaves, and the two trailing arguments are always null here.
        fragment.arguments = BaseCheckFragment.createArgs(phoneMask, sid, info, codeState, null, null)
        show(fragment, "SMS_CHECK")
    }

    /**
     * Every AuthScreenState lands here, so this router never shows a generic auth screen.
     */
    override fun showScreen(authScreen: AuthScreenState) = notInBuild("screen $authScreen")

    /**
     * An Auth payload is not SignUp, so openLibverify reports the two-factor library event for it.
     */
    override fun showLibverify(auth: LibverifyScreenData.Auth) = openLibverify(auth)

    /** The phone-verification library's code check (tag "LIBVERIFY_CHECK"). */
    fun openLibverify(data: LibverifyScreenData) {
        // Anything other than SignUp, such as the Auth data from showLibverify, counts as a
        // two-factor check.
        if (data is LibverifyScreenData.SignUp) RegistrationFunnel.onProceedToRegistrationPhoneVerifyLib(leftFields())
        else RegistrationFunnel.onProceedToPhone2faVerifyLib()
        val fragment = app.auth.verification.libverify.LibverifyCheckFragment()
        fragment.arguments = app.auth.verification.libverify.LibverifyCheckFragment.createArgs(activity, data)
        show(fragment, "LIBVERIFY_CHECK")
    }

    /**
     * Both arguments are dropped, and openLogin does not read its flag either.
     */
    override fun showLoginForm(str: String?, z: Boolean) = openLogin(false)

    /**
     * The phone screen gets only the navigator. The name, birthday and password screens also get
     * authDelegate, which SignUpNavigator.openNextScreen and signUp take. Any other DataScreen is
     * only logged.
     */
    override fun showSignUp(signUpScreenState: SignUpScreenState) {
        when (signUpScreenState) {
            // Unlike the other three screens, the phone step reports a fixed event with no fields.
            SignUpRouter.DataScreen.PHONE -> {
                RegistrationFunnel.onProceedToVerificationEnterNumber()
                show(com.vk.auth.enterphone.EnterPhoneFragment().also { it.signUpNavigator = navigator }, "PHONE")
            }
            SignUpRouter.DataScreen.NAME -> {
                // isAdditionalSignUp changes only the funnel event; the fragment shown is the same
                // either way.
                if (isAdditionalSignUp) RegistrationFunnel.onProceedToNameAdditional(leftFields())
                else RegistrationFunnel.onProceedToName(leftFields())
                show(EnterNameFragment.newInstance(RequiredNameType.FIRST_AND_LAST_NAME, navigator, authDelegate), "NAME")
            }
            SignUpRouter.DataScreen.BIRTHDAY -> {
                if (isAdditionalSignUp) RegistrationFunnel.onProceedToBirthdayAdditional(leftFields())
                else RegistrationFunnel.onProceedToBirthday(leftFields())
                show(EnterBirthdayFragment().also {
                    // The birthday screen gets an empty Bundle as its arguments, while the
                    // password screen is given none here.
                    it.arguments = Bundle()
                    it.signUpNavigator = navigator
                    it.authDelegate = authDelegate
                }, "BIRTHDAY")
            }
            SignUpRouter.DataScreen.PASSWORD -> {
                if (isAdditionalSignUp) RegistrationFunnel.onProceedToPasswordAdditional(leftFields())
                else RegistrationFunnel.onProceedToPassword(leftFields())
                show(EnterPasswordFragment().also {
                    it.signUpNavigator = navigator
                    it.authDelegate = authDelegate
                }, "PASSWORD")
            }
            else -> notInBuild("sign-up screen $signUpScreenState")
        }
    }

    /**
     * No fragment is shown here: a separate browser activity opens with the block arguments, and
     * this activity stays underneath.
     */
    override fun showBanned(banInfo: BanInfo) {
        RegistrationFunnel.onProceedToBannedAccount(leftFields())
        activity.startActivity(VkBrowserActivity.create(activity, VkAuthBrowserFragment::class.java,
            VkAuthBrowserFragment.createBlockedArgs(banInfo)))
    }

    /**
     * The auth state goes in as CheckPresenterInfo.Auth, so openCheck reports the two-factor
     * event. str is the phone mask and str2 the sid, while z is not used.
     */
    override fun showCodeState(vkAuthState: VkAuthState, str: String?, str2: String, codeState: CodeState?, z: Boolean) =
        openCheck(str, str2, CheckPresenterInfo.Auth(vkAuthState), codeState)

    /**
     * Without a sid (str2 null), nothing opens and nothing is logged.
     */
    override fun showCodeScreen(str: String?, str2: String?, str3: String?, z: Boolean) {
        if (str2 != null) {
            openCheck(str, str2, CheckPresenterInfo.Validation(str3, z, null), null)
        }
    }

    /** The sign-up needs an e-mail: the mailbox creation screen (VkEnterEmailPresenter works on this data). */
    override fun showEmailRequired(vkEmailRequiredData: VkEmailRequiredData) = show(com.vk.auth.email.VkEnterEmailFragment().also {
        it.arguments = com.vk.auth.email.VkEnterEmailFragment.createArgs(vkEmailRequiredData)
    }, "ENTER_EMAIL")

    /**
     * Loading and progress are left to the screens themselves; the router shows no dialog.
     */
    override fun showLoading(z: Boolean, str: String?) = Unit

    override fun hideProgress() = Unit

    override fun openLanding(z: Boolean) = show(com.vk.auth.init.welcome.ChooseAuthMethodFragment(), "LANDING")

    override fun getActivity(): FragmentActivity = activity

    /**
     * i is a string resource id, so Toast takes its resource overload.
     */
    override fun showError(i: Int) {
        Toast.makeText(activity, i, Toast.LENGTH_LONG).show()
    }

    /**
     * Received credentials are not stored or passed on.
     */
    override fun onCredentialsReceived(str: String?, vkAuthCredentials: VkAuthCredentials?) = Unit

    /**
     * Both completion paths simply finish the host activity; the auth state and str are not kept.
     */
    override fun onAuthCompleted(vkAuthState: VkAuthState, str: String?) = activity.finish()

    override fun onAuthSuccess(vkAuthState: VkAuthState, str: String?) = activity.finish()

    /**
     * isFromLanding is not read, so login opens the same way from every caller.
     */
    override fun openLogin(isFromLanding: Boolean) {
        RegistrationFunnel.onProceedToHaveAccountCredentials()
        show(EnterLoginPasswordFragment(), "LOGIN_PASSWORD")
    }

    override fun openSignUpLibverify(data: LibverifyScreenData.SignUp) = openLibverify(data)

    /**
     * The formatted phone doubles as the mask. SignUp info makes openCheck report the registration
     * phone check.
     */
    override fun openSignUpValidation(data: SignUpValidationScreenData.Phone) =
        openCheck(data.formattedPhone, data.sid, CheckPresenterInfo.SignUp(data), null)

    /** The e-mail code check of a sign-up (the sheet's e-mail login; EmailValidationListener's extra). */
    fun openEmailCheck(data: SignUpValidationScreenData.Email) {
        RegistrationFunnel.onProceedToRegistrationEmailVerify(leftFields())
        val fragment = i.q.b.verification.email.EmailCheckFragment()
        // The e-mail address takes the slot that openCheck uses for the phone mask.
        fragment.arguments = BaseCheckFragment.createArgs(data.email, data.sid, CheckPresenterInfo.SignUp(data), null, null, null)
        show(fragment, "EMAIL_CHECK")
    }

    /**
     * The formatted phone becomes the mask, and the raw phone goes into Validation with true.
     * validateInfo is not used.
     */
    override fun validate(phone: String, formattedPhone: String, sid: String, validateInfo: VkValidatePhoneRouterInfo) =
        openCheck(formattedPhone, sid, CheckPresenterInfo.Validation(phone, true, null), null)


    /** "Forgot password" on the existing profile: the code check of the phone under the flow's sid. */
    override fun g(route: auth.silent.SignUpRoute) {
        // Only a ConfirmPhone route with a sid opens a check, with its phone used both as the mask
        // and in Validation. Any other route, or one whose sid is null, is only logged.
        if (route is auth.silent.SignUpRoute.ConfirmPhone && route.sid != null) {
            openCheck(route.phone, route.sid, CheckPresenterInfo.Validation(route.phone, true, null), null)
        } else {
            notInBuild("route $route without a sid")
        }
    }

    override fun openExistingProfile(data: com.vk.auth.screendata.VkExistingProfileScreenData) {
        // data.c picks both the funnel event and the fragment, so the two always agree.
        if (data.c) RegistrationFunnel.onProceedToExistingAccount(leftFields())
        else RegistrationFunnel.onProceedToExistingAccountNoPassword(leftFields())
        val fragment = if (data.c) com.vk.auth.existingprofile.ExistingProfileNeedPasswordFragment()
            else auth.existingprofile.ExistingProfileNoPasswordFragment()
        // The screen data goes in under "screen_data", the key these fragments' arguments carry it
        // in.
        fragment.arguments = Bundle().also { it.putParcelable("screen_data", data) }
        show(fragment, "EXISTING_PROFILE")
    }

    /** Result(true) from the unavailable-account screen: the user asks for support (the client's support link). */
    override fun B(event: JalsaVelEvent) {
        // Only Result(true) acts; false and every other event are ignored.
        if (event is JalsaVelEvent.Result && event.value) {
            RegistrationFunnel.onProceedToContactingSupport()
            val link = com.vk.auth.main.VkClientAuthLib.legalInfo.clientSupportServiceLink
            // With no support link set, the event is only logged and no browser opens.
            if (link == null) notInBuild("support link (none set)")
            else app.superapp.bridge.ServiceLocator.getBrowserOpener().openInBrowser(activity, android.net.Uri.parse(link))
        }
    }

    /** Opens the unavailable-account screen for the phone (subject: the restriction's, "" for none). */
    fun openUnavailableAccount(profile: com.vk.superapp.api.dto.auth.VkAuthProfileInfo, phone: String, subject: String) {
        val fragment = app.auth.unavailable2.UnavailableAccountFragment()
        // The profile, phone and subject go in under the keys profileInfo, phone and subject;
        // subject may be empty.
        fragment.arguments = Bundle().also {
            it.putParcelable("profileInfo", profile)
            it.putString("phone", phone)
            it.putString("subject", subject)
        }
        show(fragment, "UNAVAILABLE_ACCOUNT")
    }
}
