/*
 * AuthDelegate that starts the sign-up and auth observables by subscribing to them with empty
 * handlers for values, errors and completion. Results and errors are therefore dropped. The
 * returned Disposable is not kept, so nothing here can cancel either subscription.
 */
package app.auth.silent;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribingSignUpHandler implements AuthDelegate {
    @Override
    public void onSignUp(String str, SignUpData signUpData, Observable<AuthResult> signUpObservable) {
        Intrinsics.checkNotNullParameter((Object) str, "sid");
        Intrinsics.checkNotNullParameter((Object) signUpData, "signUpData");
        Intrinsics.checkNotNullParameter((Object) signUpObservable, "signUpObservable");
        signUpObservable.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION);
    }

    @Override
    public void onAuth(Observable<AuthResult> authObservable) {
        Intrinsics.checkNotNullParameter((Object) authObservable, "authObservable");
        authObservable.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION);
    }
}
