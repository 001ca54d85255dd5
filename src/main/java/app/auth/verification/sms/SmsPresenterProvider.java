/*
 * Presenter contract for the SMS check, bound to SmsView views.
 */
package app.auth.verification.sms;

import app.auth.registration.check.CheckPresenterContract;

public interface SmsPresenterProvider extends CheckPresenterContract<SmsView> {
}
