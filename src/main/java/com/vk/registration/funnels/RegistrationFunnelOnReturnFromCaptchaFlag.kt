/*
 * Each time it is invoked, yields the captured flag as a string through
 * RegistrationTrackingUtils.booleanToString.
 */
package com.vk.registration.funnels

import app.lists.paging.RegistrationTrackingUtils

class RegistrationFunnelOnReturnFromCaptchaFlag(val flag: Boolean) : Function0<String> {
    override fun invoke(): String {
        return RegistrationTrackingUtils.booleanToString(flag)
    }
}
