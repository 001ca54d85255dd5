/*
 * Binds the shared check presenter contract to the email check view type.
 */
package i.q.b.verification.email;

import app.auth.registration.check.CheckPresenterContract;

public interface EmailCheckPresenterContract extends CheckPresenterContract<EmailCheckViewContract> {
}
