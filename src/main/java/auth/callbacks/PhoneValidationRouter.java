package auth.callbacks;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.superapp.api.exceptions.AuthExceptions$PhoneValidationRequiredException;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends a sign-in that needs its phone confirmed to the code check of the auth activity. The check
 * runs in auth mode for the exception's auth state, so it ends in the sign-in itself; that result
 * goes to the auth action as a one-item observable, and a cancelled check goes to onError.
 */
public final class PhoneValidationRouter {

    public final FragmentActivity activity;

    public final Function1<Observable<AuthResult>, Unit> authAction;

    public PhoneValidationRouter(FragmentActivity activity, Function1<? super Observable<AuthResult>, Unit> authAction) {
        this.activity = activity;
        this.authAction = (Function1<Observable<AuthResult>, Unit>) authAction;
    }

    /**
     * customAuthAction, when given, takes the result instead of the constructor's action. The
     * listener is registered before the activity starts, so it is in place once the check runs.
     */
    public final void route(AuthExceptions$PhoneValidationRequiredException error, VkAuthMetaInfo authMetaInfo,
            Function0<Unit> onError, Function1<? super Observable<AuthResult>, Unit> customAuthAction) {
        Function1<? super Observable<AuthResult>, Unit> action = customAuthAction != null ? customAuthAction : this.authAction;
        AuthLib.addCallback(new PhoneValidationListener(authResult -> action.invoke(Observable.just(authResult)), onError));
        // The same extras as BaseValidationRouter's SMS-code route, with the auth-mode presenter info.
        Intent intent = new Intent(activity, AuthLibBridge.INSTANCE.getAuthActivityClass())
                .putExtra("phoneMask", error.getPhone())
                .putExtra("sid", error.getSid())
                .putExtra("presenterInfo", new CheckPresenterInfo.Auth(error.getAuthState()));
        activity.startActivity(intent);
    }
}
