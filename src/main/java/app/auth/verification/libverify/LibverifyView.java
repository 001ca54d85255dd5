/*
 * View contract for the Libverify check, adding a call-permission request that reports the user's
 * choice through grant and deny callbacks.
 */
package app.auth.verification.libverify;

import app.auth.registration.check.CheckViewContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LibverifyView extends CheckViewContract {
    void requestCallPermissions(String[] permissions, Function0<Unit> grantCallback, Function0<Unit> denyCallback);
}
