/*
 * Checks each AuthResult for an exchange token. Only when a token is present and both the captured
 * auth state and the callback are non-null does it run Kotlin null checks on the context and the
 * state. Nothing is stored or returned, and a null appContext makes every call fail at the first
 * check whatever the token is.
 */
package auth;

import android.content.Context;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.states.VkAuthState;

import app.auth.silent.NoOpCallback;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.text.StringsKt;

public final class AuthStateConsumer implements Consumer {
    public final VkAuthState authState;
    public final NoOpCallback tokenExchanger;
    public final Context appContext;


    public AuthStateConsumer(VkAuthState vkAuthState, NoOpCallback noOpCallback, Context appContext) {
        this.authState = vkAuthState;
        this.tokenExchanger = noOpCallback;
        this.appContext = appContext;
    }

    @Override
    public final void accept(Object obj) {
        VkAuthState vkAuthState = this.authState;
        NoOpCallback noOpCallback = this.tokenExchanger;
        Context appContext = this.appContext;
        AuthResult authResult = (AuthResult) obj;
        Intrinsics.checkNotNullParameter(appContext, "$appContext");
        String resultValue = authResult.exchangeToken;
        boolean notBlank = false;
        // The value counts as present only when it is non-null and StringsKt.isBlank returns false for it.
        if (resultValue != null && !StringsKt.isBlank(resultValue)) {
            notBlank = true;
        }
        // All three conditions must hold; a blank token, a null state or a null callback each
        // skips the inner checks.
        if (notBlank && vkAuthState != null && noOpCallback != null) {
            Intrinsics.checkNotNullParameter(appContext, "context");
            Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        }
    }
}
