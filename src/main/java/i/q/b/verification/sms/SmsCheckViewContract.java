/*
 * SMS check view type, which must also handle a successful access check through onSuccess.
 */
package i.q.b.verification.sms;

import app.auth.registration.check.CheckViewContract;

public interface SmsCheckViewContract extends CheckViewContract {
    void onSuccess();
}
