package ru.pelraro.mrgservice;

import android.app.Activity;
import android.content.Context;

import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;

/**
 * Public face of the agreement (GDPR) and CCPA consent module. The one instance comes from
 * MRGSGDPRFactory.
 */
public abstract class MRGSGDPR {

    /**
     * Records that the user accepted the current agreement version and reports it to the
     * agreement service. isGdprCheckbox tells whether the agreement dialog itself was used;
     * isEmailNeed whether the user allowed contact by email.
     */
    public abstract void setUserHasAcceptedAgreement(Context context, boolean isGdprCheckbox, boolean isEmailNeed, String appId);

    /**
     * The CCPA opt-out button is shown only to users found to be under CCPA.
     */
    public abstract boolean shouldShowCCPAButton(Activity activity);

    /**
     * 0 - no decision made, 1 - the user does not want their data sold.
     */
    public abstract int getCurrentCCPAUserPreference(Activity activity);

    /**
     * Stores the user's CCPA choice, with the values of getCurrentCCPAUserPreference.
     */
    public abstract void setUserChangedCCPAPreferences(Activity activity, int preference);

    /**
     * The host app's call: checks the user's country and, where the agreement applies (or the
     * country can't be told), shows the agreement page agreementFile, an asset of the app, in the
     * given language. The delegate hears the outcome; outside those countries it hears false.
     */
    public abstract void showAgreementIfNeeded(Activity activity, String appId, String agreementFile, String locale);

    /**
     * The host app's receiver of the agreement's outcome; null for none.
     */
    public abstract void setDelegate(MRGSGDPRDelegate delegate);

    /**
     * Told whether the user accepted the agreement after the flow ends.
     */
    public interface MRGSGDPRDelegate {
        void userHasAcceptedGDPR(boolean accepted);
    }

    /**
     * Creates the module once per process.
     */
    public static final class MRGSGDPRFactory {

        public static volatile MRGSGDPR instance;

        public static MRGSGDPR getMRGSGDPR() {
            MRGSGDPR result = instance;
            if (result == null) {
                synchronized (MRGSGDPRFactory.class) {
                    result = instance;
                    if (result == null) {
                        result = instance = new MRGSGDPRImpl();
                    }
                }
            }
            return result;
        }
    }
}
