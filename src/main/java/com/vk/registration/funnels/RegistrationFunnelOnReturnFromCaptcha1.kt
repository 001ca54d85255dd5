/*
 * Records leaving the captcha screen as a SCREEN_PROCEED event with no next screen. The event
 * carries a single registration field keyed TrackingElement.Registration.CAPTCHA, whose value
 * comes from a RegistrationFunnelOnReturnFromCaptchaFlag that turns the flag into a string.
 */
package com.vk.registration.funnels

import app.lists.paging.RegistrationTrackingUtils
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.TypeRegistrationItem
import com.vk.superapp.core.utils.ThreadUtils
import java.util.Collections

class RegistrationFunnelOnReturnFromCaptcha1(val flag: Boolean) : Function0<Unit> {

    override fun invoke() {
        // The field list is built here on the calling thread; only the finished
        // RegistrationFunnelsTrackerOnReturnWithEvent1 object is handed to runOnUiThread.
        ThreadUtils.runOnUiThread(RegistrationFunnelsTrackerOnReturnWithEvent1(
                /* nextScreen = */ null,
                /* prevScreen = */ EventScreen.CAPTCHA,
                /* eventType = */ TypeRegistrationItem.EventType.SCREEN_PROCEED,
                /* extra = */ RegistrationTrackingUtils.buildRegistrationFields(
                    /* pairs = */ Collections.singletonList(
                        Pair(first = TrackingElement.Registration.CAPTCHA, second = RegistrationFunnelOnReturnFromCaptchaFlag(
                            flag = flag))))))

    }
}
