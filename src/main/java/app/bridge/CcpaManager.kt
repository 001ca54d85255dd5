/*
 * Reads and sets the user's CCPA preference through the MRGS GDPR object, mapping it to CCPAState
 * for the caller.
 */
package app.bridge

import android.app.Activity
import com.my.mygamesapp.data.CCPAState
import ru.pelraro.mrgservice.MRGSGDPR

class CcpaManager(val flutterBridge: FlutterBridge) {
    var userChangedCcpa = false
    val gameId = "669"

    fun getCcpaState(activity: Activity): CCPAState {
        val gdpr = MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR()
        // NotVisible when the button should not show; otherwise any nonzero preference means
        // CCPAEnabled and 0 means CCPADisabled.
        if (gdpr.shouldShowCCPAButton(activity)) {
            val value = gdpr.getCurrentCCPAUserPreference(activity)
            if (value != 0) {
                return CCPAState.CCPAEnabled
            }
            return CCPAState.CCPADisabled
        }
        return CCPAState.NotVisible
    }

    fun setCcpaConsent(activity: Activity, consent: Boolean) {
        val gdpr = MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR()
        // Consent is stored as 1 and refusal as 0, so after consent true getCcpaState reads
        // CCPAEnabled.
        if (consent) {
            gdpr.setUserChangedCCPAPreferences(activity, 1)
        } else {
            gdpr.setUserChangedCCPAPreferences(activity, 0)
        }
    }
}
