package app.auth.router;

import android.content.Context;

import auth.password.AskPasswordLauncher;
import auth.password.AskPasswordRouter;
import auth.phone.ActivityValidatePhoneRouter;
import auth.phone.ValidatePhoneRouter;

/**
 * The auth library's routers for the password prompt (VkAskPasswordActivity) and the phone
 * validation (the auth host), started from the given context.
 */
public final class ValidationRouterHolder {
    public final AskPasswordRouter passwordRouter;
    public final ValidatePhoneRouter phoneRouter;

    public ValidationRouterHolder(Context context) {
        this.passwordRouter = new AskPasswordLauncher(context, null);
        this.phoneRouter = new ActivityValidatePhoneRouter(context, false, null);
    }
}
