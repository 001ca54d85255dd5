/*
 * Handles a failed fast login made with a stored account. If the handler has a session callback,
 * the error first either counts as a known existing-account case or is reported as an auth error
 * and moves the silent-login presenter into its error state. The error type then picks the
 * handling. Silent-token exchange failures show network or message text. Partial tokens open the
 * password screen to extend the token and retry through JalsaVelRetryCallback. Anything else goes
 * to the shared auth error handler. A final flag, also chosen by error type, decides whether one
 * more handler call runs.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;

import auth.callbacks.AuthErrorHandler;
import app.auth.password.TokenEventHolder;
import app.auth.silent2.SilentLoginAuthCallback;
import app.auth.silent2.SilentLoginErrorState;
import app.auth.phone.VkErrorMapper;
import app.auth.silent.AuthGuard;
import app.auth.silent.CallbackCompletionConsumer;
import app.auth.silent.SilentExtendCallbackWrapper;

import com.my.mygamesapp.R;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler$handleError$1;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler$handleError$2;
import com.vk.auth.ui.fastlogin.VkJalsaVelHandler$handleError$authMethod$1;
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity;
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData;
import com.vk.auth.ui.silent.VkSilentLoginPresenter;
import com.vk.registration.funnels.RegistrationFunnelDoIfCurrentScreenValid1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedToFastJalsaVelError1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedToFastSilentExistingAccountWithSubstitute1;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.superapp.api.exceptions.AuthExceptions$BannedUserException;
import com.vk.superapp.api.exceptions.AuthExceptions$DeactivatedUserException;
import com.vk.superapp.api.exceptions.AuthExceptions$ExchangeSilentTokenException;
import com.vk.superapp.api.exceptions.AuthExceptions$PartialTokenException;
import com.vk.superapp.api.exceptions.AuthExceptions$PasswordValidationRequiredException;
import com.vk.superapp.core.utils.ThreadUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class JalsaVelErrorConsumer implements Consumer {

    /**
     * All four fields are fixed at construction and passed unchanged into the retry callback and
     * the auth method built in accept.
     */
    public final VkJalsaVelHandler authHandler;

    public final JalsaVelInfo jalsaVelInfo;

    public final VkAuthMetaInfo authMetaInfo;

    public final CompositeDisposable disposable;

    @Override
    public final void accept(Object obj) {
        VkJalsaVelHandler authHandler = this.authHandler;
        JalsaVelInfo jalsaVelInfo = this.jalsaVelInfo;
        VkAuthMetaInfo authMetaInfo = this.authMetaInfo;
        CompositeDisposable disposable = this.disposable;
        Throwable error = (Throwable) obj;

        // Built before any branch so it can be handed to handleAuthError in the last branch,
        // capturing the same handler, account, meta info and disposable.
        VkJalsaVelHandler$handleError$authMethod$1 authMethod =
                new VkJalsaVelHandler$handleError$authMethod$1(authHandler, jalsaVelInfo, authMetaInfo, disposable);
        VkJalsaVelHandler.b session = authHandler.c;
        if (session != null) {
            SilentLoginAuthCallback silentLoginAuthCallback = (SilentLoginAuthCallback) session;
            // Exception classes held by the silent-login presenter; the error matches if it is an
            // instance of any of them, subclasses included.
            Set set = silentLoginAuthCallback.presenter.i_3;
            // true when the error is an instance of one of the presenter's registered exception types
            boolean anyMatch = false;
            // An empty set skips the scan and leaves anyMatch false, so the error takes the
            // error-state branch below.
            if (!(set instanceof Collection) || !set.isEmpty()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    if (((Class) iterator.next()).isInstance(error)) {
                        anyMatch = true;
                        break;
                    }
                }
            }
            if (anyMatch) {
                silentLoginAuthCallback.presenter.b();
                RegistrationFunnelOnProceedToFastSilentExistingAccountWithSubstitute1 existingAccountEvent =
                        RegistrationFunnelOnProceedToFastSilentExistingAccountWithSubstitute1.INSTANCE;
                // Funnel events are posted through ThreadUtils.runOnUiThread rather than sent
                // directly from this callback.
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(existingAccountEvent));
            } else {
                RegistrationFunnelOnProceedToFastJalsaVelError1 authErrorEvent =
                        RegistrationFunnelOnProceedToFastJalsaVelError1.INSTANCE;
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(authErrorEvent));
                // Only errors that match none of the registered classes move the presenter into
                // SilentLoginErrorState.
                VkSilentLoginPresenter.a(silentLoginAuthCallback.presenter, SilentLoginErrorState.instance);
            }
        }
        // Kept in a variable because the flag computed at the end of the method repeats the same
        // test.
        boolean isExchangeError = error instanceof AuthExceptions$ExchangeSilentTokenException;
        if (isExchangeError) {
            final AuthExceptions$ExchangeSilentTokenException e = (AuthExceptions$ExchangeSilentTokenException) error;
            final Throwable cause = e.getCause();
            // A network cause gets the load-network-error text; any other cause shows the
            // exception's own message, falling back to the generic auth error string when that
            // message is null.
            if (cause instanceof IOException) {
                final String string5 = authHandler.a_4.getString(R.string.vk_auth_load_network_error);
                authHandler.b.e((IOException) cause, string5);
            }
            else {
                String message = e.getMessage();
                if (message == null) {
                    message = authHandler.a_4.getString(R.string.vk_auth_error);
                }
                authHandler.b.c(message);
            }
            authHandler.b.a();
        }
        else if (error instanceof AuthExceptions$PartialTokenException) {
            final JalsaVelRetryCallback authRetryCallback = new JalsaVelRetryCallback(jalsaVelInfo, authHandler, authMetaInfo, disposable);
            final AuthGuard auth = AuthGuard.instance;
            final Context activity = authHandler.a_4;
            // With the guard disabled, the retry callback is cancelled at once and no screen
            // opens. Otherwise the flag is cleared under the lock before the screen opens, and
            // while it stays false, further partial-token errors take the cancel path.
            if (!AuthGuard.enabled) {
                authRetryCallback.onCancel();
            }
            else {
                final Lock lock = AuthGuard.lock;
                lock.lock();
                try {
                    AuthGuard.enabled = false;
                    final VkExtendSilentTokenData vkExtendSilentTokenData = new VkExtendSilentTokenData(jalsaVelInfo.token, jalsaVelInfo.uuid, jalsaVelInfo.providerInfoItems);
                    VkAskPasswordActivity.C.a(activity, vkExtendSilentTokenData, null);
                    // firstOrError takes only the next token event. Success goes to
                    // SilentExtendCallbackWrapper with the same extend data, and failure goes to
                    // CallbackCompletionConsumer; both report to authRetryCallback.
                    TokenEventHolder.tokenEvents.events().firstOrError().subscribe(new SilentExtendCallbackWrapper(authRetryCallback, vkExtendSilentTokenData), new CallbackCompletionConsumer(authRetryCallback));
                }
                finally {
                    lock.unlock();
                }
            }
        }
        else if (!(error instanceof AuthExceptions$PasswordValidationRequiredException)
                && !((AuthErrorHandler) authHandler.d.getValue())
                .handleAuthError(error, authMetaInfo, new VkJalsaVelHandler$handleError$1(authHandler), new VkJalsaVelHandler$handleError$2(authHandler), authMethod)) {
            authHandler.b.a();
            authHandler.b.b(error, VkErrorMapper.map(authHandler.a_4, error).message);
        }
        // For exchange errors the flag is whether the silent token was used; deactivated and
        // banned users give false; every other error gives true, so a partial-token error, for
        // example, sets it.
        boolean booleanValue;
        if (isExchangeError) {
            booleanValue = ((AuthExceptions$ExchangeSilentTokenException) error).getSilentTokenWasUsed();
        }
        else if (error instanceof AuthExceptions$DeactivatedUserException || error instanceof AuthExceptions$BannedUserException) {
            booleanValue = false;
        }
        else {
            booleanValue = true;
        }
        if (booleanValue) {
            authHandler.b.h();
        }
    }

    public JalsaVelErrorConsumer(VkJalsaVelHandler handler, JalsaVelInfo jalsaVelInfo, VkAuthMetaInfo authMetaInfo, CompositeDisposable disposable) {
        super();
        this.authHandler = handler;
        this.jalsaVelInfo = jalsaVelInfo;
        this.authMetaInfo = authMetaInfo;
        this.disposable = disposable;
    }
}
