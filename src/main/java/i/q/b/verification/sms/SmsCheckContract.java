/*
 * Binds the shared check presenter contract to the SMS check view type.
 */
package i.q.b.verification.sms;

import app.auth.registration.check.CheckPresenterContract;

public interface SmsCheckContract extends CheckPresenterContract<SmsCheckViewContract> {
}
