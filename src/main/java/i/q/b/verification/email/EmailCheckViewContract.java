/*
 * Email check view type; it adds nothing to the shared check view contract.
 */
package i.q.b.verification.email;

import app.auth.registration.check.CheckViewContract;

public interface EmailCheckViewContract extends CheckViewContract {
}
