package app.auth.verification.libverify;

import app.auth.registration.check.CheckViewContract;

import o.d;

public interface LibverifyView extends CheckViewContract {
    /**
     * Shows a permission prompt and reports the outcome through grantCallback or denyCallback.
     */
    void requestCallPermissions(String[] permissions, o.j.a.a<d> grantCallback, o.j.a.a<d> denyCallback);
}
