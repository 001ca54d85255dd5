package com.vk.registration.funnels

import com.vk.superapp.core.utils.ThreadUtils

/**
 * The funnel steps that the auth screens report by name; each runs its step class of this package
 * on the UI thread, as the screens that inline them do (SilentLoginAuthHandler).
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
}
