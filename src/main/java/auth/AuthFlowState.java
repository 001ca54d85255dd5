/*
 * Mutable per-activity holder for an auth flow: a pending AuthResult, pending SignUpData, a
 * finishing flag, the last action time and the current step handler, all tied to one
 * DefaultAuthActivity.
 */
package auth;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;

import java.util.Objects;

import auth.flow.AuthFlowRouter.CredentialsLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class AuthFlowState {
    public final DefaultAuthActivity activity;
    public AuthResult authResult;
    public boolean finishing;
    public long lastActionTime;
    public CredentialsLauncher stepHandler;

    public SignUpData signUpData;

    public AuthFlowState(DefaultAuthActivity defaultAuthActivity) {
        Intrinsics.checkNotNullParameter(defaultAuthActivity, "activity");
        this.activity = defaultAuthActivity;
    }

    /**
     * Delivers whatever is pending and then clears it: a stored AuthResult finishes the activity,
     * stored SignUpData is passed to onSignUpResult, and both can happen in one call; stepHandler
     * and activity are left as they are.
     */
    public final void reset() {
        AuthResult pendingResult = this.authResult;
        if (pendingResult != null) {
            DefaultAuthActivity defaultAuthActivity = this.activity;
            Objects.requireNonNull(defaultAuthActivity);
            Intrinsics.checkNotNullParameter(pendingResult, "authResult");
            defaultAuthActivity.finish();
        }
        SignUpData pendingSignUpData = this.signUpData;
        if (pendingSignUpData != null) {
            this.activity.onSignUpResult(pendingSignUpData);
        }
        this.finishing = false;
        this.authResult = null;
        this.lastActionTime = 0;
        this.signUpData = null;
    }
}
