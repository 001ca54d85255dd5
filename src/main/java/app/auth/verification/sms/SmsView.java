/*
 * View contract for the SMS check screen that adds nothing beyond CheckViewContract.
 */
package app.auth.verification.sms;

import app.auth.registration.check.CheckViewContract;

public interface SmsView extends CheckViewContract {
}
