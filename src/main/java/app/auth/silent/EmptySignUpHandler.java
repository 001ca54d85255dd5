/*
 * AuthDelegate that checks its arguments for null and otherwise does nothing: it never subscribes
 * to the sign-up or auth observable, so no result or error from them is handled here.
 */
package app.auth.silent;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class EmptySignUpHandler implements AuthDelegate {
    @Override
    public void onSignUp(String str, SignUpData signUpData, Observable<AuthResult> observable) {
        Intrinsics.checkNotNullParameter(str, "sid");
        Intrinsics.checkNotNullParameter(signUpData, "signUpData");
        Intrinsics.checkNotNullParameter(observable, "signUpObservable");
    }

    @Override
    public void onAuth(Observable<AuthResult> authObservable) {
        Intrinsics.checkNotNullParameter(authObservable, "authObservable");
    }
}
