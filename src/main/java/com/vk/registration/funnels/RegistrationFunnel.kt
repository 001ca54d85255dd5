package com.vk.registration.funnels

import app.lists.paging.RegistrationTrackingUtils
import app.registration.funnels.TrackingElementsSource
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem
import com.vk.superapp.core.utils.ThreadUtils

/**
 * The funnel steps that the auth screens report by name; each runs its step class of this package
 * on the UI thread, as the screens that inline them do (SilentLoginAuthHandler). The screens' steps
 * are called where the flow opens each screen (AuthScreenRouter, SignUpNavigator, ...).
 */
object RegistrationFunnel {

    /** The silent login finished well: the success screen, while a funnel screen is current. */
    @JvmStatic
    fun onProceedToFastJalsaVelSuccess() {
        ThreadUtils.runOnUiThread(RegistrationFunnelDoIfCurrentScreenValid1(RegistrationFunnelOnProceedToFastJalsaVelSuccess1))
    }

    /** A captcha is shown. */
    @JvmStatic
    fun onProceedToCaptcha() {
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToCaptcha1)
    }

    /** The captcha closed; [flag] tells whether it was solved. */
    @JvmStatic
    fun onReturnFromCaptcha(flag: Boolean) {
        RegistrationFunnelOnReturnFromCaptcha1(flag).invoke()
    }

    /**
     * The registration fields of [screen], the screen being left: the pairs of its tracked elements
     * when it is a [TrackingElementsSource], none for another screen.
     */
    @JvmStatic
    fun fieldsOf(screen: Any?): ArrayList<RegistrationFieldItem> =
        RegistrationTrackingUtils.buildRegistrationFields((screen as? TrackingElementsSource)?.trackingElements ?: emptyList())!!

    // The screens of the flow, each run through its step class on the UI thread; fields are the
    // ones of the screen being left (fieldsOf).

    @JvmStatic
    fun onProceedToVerificationEnterNumber() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToVerificationEnterNumber1)

    @JvmStatic
    fun onProceedToRegistrationPhoneVerify(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToRegistrationPhoneVerify1(fields))

    @JvmStatic
    fun onProceedToRegistrationPhoneVerifyLib(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToRegistrationPhoneVerifyLib1(fields))

    @JvmStatic
    fun onProceedToPhone2faVerify() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToPhone2faVerify1)

    @JvmStatic
    fun onProceedToPhone2faVerifyLib() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToPhone2faVerifyLib1)

    @JvmStatic
    fun onProceedToName(fields: ArrayList<RegistrationFieldItem>) = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToName1(fields))

    @JvmStatic
    fun onProceedToNameAdditional(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToNameAdditional1(fields))

    @JvmStatic
    fun onProceedToBirthday(fields: ArrayList<RegistrationFieldItem>) = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToBirthday1(fields))

    @JvmStatic
    fun onProceedToBirthdayAdditional(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToBirthdayAdditional1(fields))

    @JvmStatic
    fun onProceedToPassword(fields: ArrayList<RegistrationFieldItem>) = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToPassword1(fields))

    @JvmStatic
    fun onProceedToPasswordAdditional(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToPasswordAdditional1(fields))

    /** Past the last data screen: the sign-up request runs with no screen of its own. */
    @JvmStatic
    fun onProceedToNowhere(fields: ArrayList<RegistrationFieldItem>) = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToNowhere1(fields))

    @JvmStatic
    fun onProceedToRegistrationEmailVerify(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToRegistrationEmailVerify1(fields))

    @JvmStatic
    fun onProceedToRegistrationEmailPassword(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToRegistrationEmailPassword1(fields))

    @JvmStatic
    fun onProceedToPartialSilentExpandPassword() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToPartialSilentExpandPassword1)

    @JvmStatic
    fun onProceedToExistingAccount(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToExistingAccount1(fields))

    @JvmStatic
    fun onProceedToExistingAccountNoPassword(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToExistingAccountNoPassword1(fields))

    @JvmStatic
    fun onProceedToBannedAccount(fields: ArrayList<RegistrationFieldItem>) =
        ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToBannedAccount1(fields))

    @JvmStatic
    fun onProceedToPassport(fields: ArrayList<RegistrationFieldItem>) = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToPassport1(fields))

    @JvmStatic
    fun onProceedToHaveAccountCredentials() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToHaveAccountCredentials1)

    @JvmStatic
    fun onProceedToHaveAccountSupport() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToHaveAccountSupport1)

    @JvmStatic
    fun onProceedToContactingSupport() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToContactingSupport1)

    /** The phone is in use by another account: its dialog over the phone screen. */
    @JvmStatic
    fun onProceedToVerificationBusyNumber() = ThreadUtils.runOnUiThread(RegistrationFunnelOnProceedToVerificationBusyNumber1)

    /** The busy-number dialog closed; counted only while it stands over another screen. */
    @JvmStatic
    fun onReturnFromVerificationBusyNumber() =
        ThreadUtils.runOnUiThread(RegistrationFunnelDoIfPreviousScreenValid1(RegistrationFunnelOnReturnFromVerificationBusyNumber1))
}
