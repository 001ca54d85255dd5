package ru.pelraro.mrgservice.coppa;

/**
 * The result of the agreement display operation.
 */

public class MRGSCOPPAShowResult {

    /**
     * Reasons for cancel show.
     */
    public enum Reason {
        /**
         * ResultHandler sends the ordinal, not code, and maps it back through values(). Reordering
         * or inserting constants therefore changes what the received numbers mean.
         */
        UNKNOWN(0, "Unknown"),                                  // Undefined result
        USER_OVERAGED(1, "UserIsOveraged"),                     // User is overaged
        AGREEMENT_ACCEPTED(2, "AgreementAccepted"),             // User already accepted agreement
        NO_AGREEMENT_UPDATES(3, "NoAgreementUpdates"),          // No agreement updates found
        OUTSIDE_SCOPE_COPPA(4, "OutsideTheScopeOfCOPPA");      // Do not show agreements for users whose locations are outside the scope of COPPA

        /**
         * Matches each constant's declaration position, e.g. USER_OVERAGED has code 1 and ordinal
         * 1.
         */
        public final int code;
        public final String description;

        Reason(int code, String description) {
            this.code = code;
            this.description = description;
        }
    }

    /**
     * Why the flow ended.
     */
    public final Reason reason;

    public MRGSCOPPAShowResult(Reason reason)  {
        this.reason = reason;

    }
}
