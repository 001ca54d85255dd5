/*
 * The screen must call setAskPasswordData before submitPassword or release, because both throw
 * while askPasswordData is unset. submitPassword either sends an extend request directly or builds
 * credentials and goes through authorize and then subscribeToAuth. The Rx consumers and the auth
 * listener update currentState and call router.finish. All subscriptions share one
 * CompositeDisposable, which release disposes before it sends funnel events and publishes the
 * final state.
 */
package app.auth.password;

import app.jalsavel.task.SuperappHelpersKt;
import android.content.Context;

import app.account.anonymous.ProfileShortInfo;
import app.api.HitListener;
import app.api.PhoneValidationImpl;
import app.api.auth.ExtendPartialTokenRequest;
import app.api.auth.ExtendSilentTokenRequest;
import auth.JalsaVelRepository;
import app.auth.oauth.OAuthServiceStage;
import app.auth.silent.AuthFlowListener;
import app.auth.utils.AuthCallbackDefaults;
import app.auth.validation.ValidationResult;
import app.rx.view.PublishSubjectHolder;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpData;
import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData;
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData;
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData;
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.registration.funnels.RegistrationFunnelDoIfCurrentScreenValid1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedFromPartialSilentExpandPassword1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedFromRegistrationEmailPassword1;
import com.vk.registration.funnels.RegistrationFunnelOnReturnFromPartialExpandEnterPassword1;
import com.vk.registration.funnels.RegistrationFunnelOnReturnFromPartialSilentExpandPassword1;
import com.vk.registration.funnels.RegistrationFunnelOnReturnFromRegistrationEmailPassword1;
import com.vk.jalsavel.SilentTokenProviderInfo;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.states.VkAuthState;
import com.vk.superapp.bridges.LogoutReason;
import com.vk.superapp.core.utils.ThreadUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.collections.CollectionsKt;

/**
 * Presenter for the password screen. It handles four kinds of VkAskPasswordData: partial-token
 * extend, silent-token extend, login and migration login. currentState records the outcome, and
 * release publishes it to TokenEventHolder.tokenEvents.
 */
public final class PasswordPresenter {
    /**
     * Context passed to JalsaVelRepository.authByState in authorize.
     */
    public final Context context;
    public final PasswordView view;
    /**
     * finish is called on each successful path and, if finishOnExit is set, again in release.
     */
    public final AskPasswordCallbacks router;
    /**
     * release removes it from VkClientAuthLib's callbacks.
     */
    public final AuthFlowListener listener;
    /**
     * Starts as EmptyToken.instance. It becomes UserTokenState after the listener's onAuthSuccess
     * or SilentTokenState after a silent extend succeeds. release reads it to pick the funnel
     * event and then publishes it.
     */
    public ExtendToken currentState;
    /**
     * Stays null until setAskPasswordData runs; submitPassword and release throw an
     * uninitialized-property exception while it is null.
     */
    public VkAskPasswordData askPasswordData;
    /**
     * Defaults to true; while true, release ends by calling router.finish.
     */
    public boolean finishOnExit;
    /**
     * Holds every request subscription. Once release disposes it, RxJava disposes anything added
     * later right away, so the presenter cannot run requests after release.
     */
    public final CompositeDisposable disposables;

    /**
     * Stores the data and fills the header for it. Partial-token data shows the local profile when
     * it belongs to the same token, and otherwise fetches the profile. Login and migration data
     * show their user, or the fallback when there is none. Any other type, including silent-token
     * data, shows the fallback.
     */
    public void setAskPasswordData(VkAskPasswordData askPasswordData) {
        Intrinsics.checkNotNullParameter(askPasswordData, "askPasswordData");
        this.askPasswordData = askPasswordData;
        if (askPasswordData instanceof VkExtendPartialTokenData) {
            String partialToken = ((VkExtendPartialTokenData) askPasswordData).partialToken;
            ProfileShortInfo profile = VkClientAuthLib.INSTANCE.getUserInfo();
            // The local profile is used only when one exists and the partial token equals the
            // bridge's current access token. For example, a token "t1" with an auth token of "t1"
            // is shown at once, while "t2" goes to the network.
            if (profile != null && Intrinsics.areEqual(partialToken, ((DefaultVkConnectAuthBridge)ServiceLocator.getAuthBridge()).getAuth().accessToken)) {
                this.view.showUser(profile.getFullName(), profile.phone, profile.photo200, true);
            } else {
                // Fetches the profile with the partial token. ExtendPartialConsumer shows it and
                // ErrorConsumer falls back. Adding the subscription to disposables lets release
                // cancel it.
                Disposable disposable = ServiceLocator.getApi().accountApiInstance.getAccountProfile(partialToken, null)
                        .subscribe(new ExtendPartialConsumer(this), new ErrorConsumer(this));
                AuthCallbackDefaults.addTo(disposable, disposables);
            }
        } else if (askPasswordData instanceof VkAskPasswordForLoginData) {
            VkAskPasswordForLoginData data = (VkAskPasswordForLoginData) askPasswordData;
            VkAskPasswordData.User user = data.user;
            if (user != null) {
                this.view.showUser(user.name, user.phone, user.avatarUrl, false);
                // Returning here keeps the fallback below from replacing the user that was just
                // shown.
                return;
            }
            this.view.showFallback();
        } else if (askPasswordData instanceof VkcMigrationPasswordForLoginData) {
            VkcMigrationPasswordForLoginData data = (VkcMigrationPasswordForLoginData) askPasswordData;
            VkAskPasswordData.User user = data.user;
            if (user != null) {
                this.view.showUser(user.name, user.phone, user.avatarUrl, false);
                return;
            }
            this.view.showFallback();
        } else {
            this.view.showFallback();
        }
    }

    /**
     * All three arguments are required. The state starts empty with finishOnExit on, and the
     * listener is created here so that release can remove the same instance.
     */
    public PasswordPresenter(Context context, PasswordView view, AskPasswordCallbacks router) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(router, "router");

        this.context = context;
        this.view = view;
        this.router = router;
        currentState = EmptyToken.instance;
        finishOnExit = true;
        disposables = new CompositeDisposable();
        // Only onAuthSuccess has its own logic: it stores user id and access token as
        // UserTokenState, then finishes. Back presses and password requests are ignored, and every
        // other event uses the interface defaults. Release removes this listener.
        listener = new AuthFlowListener() {
            @Override
            public void onBackPressed() {
            }

            // Each override below forwards to an AuthFlowListenerDefaults helper whose name
            // differs from the callback: onErrorMessage goes to onTokenReceived,
            // onValidationStatus to onSignUpResult and onRouterInfo to onBanResult. Keep that
            // mapping when you edit.
            @Override
            public void onErrorMessage(String value) {
                AuthFlowListener.AuthFlowListenerDefaults.onTokenReceived(this, value);
            }

            @Override
            public void onValidationStatus(OAuthServiceStage stage) {
                AuthFlowListener.AuthFlowListenerDefaults.onSignUpResult(this, stage);
            }

            @Override
            public void onPhoneError(VkPhoneValidationErrorReason reason) {
                AuthFlowListener.AuthFlowListenerDefaults.onPhoneValidationError(this, reason);
            }

            @Override
            public void onBanned() {
                // onBanned and onDeactivated use the interface's own default bodies through
                // AuthFlowListener.super rather than the helper class.
                AuthFlowListener.super.onBanned();
            }

            @Override
            public void onCancel() {
                AuthFlowListener.AuthFlowListenerDefaults.onCancel(this);
            }

            @Override
            public void onOAuthService(VkOAuthService service) {
                AuthFlowListener.AuthFlowListenerDefaults.onOAuthStarted(this, service);
            }

            @Override
            public void onRouterInfo(ValidationResult result) {
                AuthFlowListener.AuthFlowListenerDefaults.onBanResult(this, result);
            }

            @Override
            public void onSignUpData(long userId, SignUpData data) {
                AuthFlowListener.AuthFlowListenerDefaults.onSignUpData(this, userId, data);
            }

            @Override
            public void onDeactivated() {
                AuthFlowListener.super.onDeactivated();
            }

            @Override
            public void onAuthSuccess(AuthResult authResult) {
                Intrinsics.checkNotNullParameter(authResult, "authResult");
                // For login data, release turns this UserTokenState into the proceed funnel event;
                // for partial-extend data it also counts as proceed.
                currentState = new UserTokenState(authResult.userId, authResult.accessToken);
                router.finish();
            }

            @Override
            public void onLogout(LogoutReason reason) {
                AuthFlowListener.AuthFlowListenerDefaults.onLogoutStarted(this, reason);
            }

            @Override
            public void onAskPassword() {
            }
        };
    }

    /**
     * Clears old errors first, then dispatches on the type of askPasswordData. A type outside the
     * four handled ones only clears errors and sends nothing.
     */
    public void submitPassword(String pass) {
        Intrinsics.checkNotNullParameter(pass, "pass");
        view.clearErrors();
        VkAskPasswordData askPassword = askPasswordData;
        // Calling this before setAskPasswordData throws here, so no request starts without screen
        // data.
        if (askPasswordData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("askPasswordData");
            throw null;
        } else if (askPassword instanceof VkExtendPartialTokenData) {
            VkExtendPartialTokenData data = (VkExtendPartialTokenData) askPassword;
            HitListener hitListener = ServiceLocator.getApi().hitListenerInstance;
            String partialToken = data.partialToken;
            String extendHash = data.extendHash;
            Objects.requireNonNull((PhoneValidationImpl) hitListener);
            Intrinsics.checkNotNullParameter(partialToken, "partialToken");
            Intrinsics.checkNotNullParameter(pass, "password");
            Intrinsics.checkNotNullParameter(extendHash, "extendHash");

            SuperappApiCore core = SuperappApiCore.INSTANCE;
            // The request is built from the configuration name and app id in SuperappApiCore, then
            // the partial token, password and extend hash.
            ExtendPartialTokenRequest request = new ExtendPartialTokenRequest(core.getConfigName(), core.getAppId(), partialToken, pass, extendHash);
            // The partial token, password and extend hash go into the extend request.
            // ShowLoadingOnSubscribe and HideLoadingOnFinally drive the loading state, success
            // goes to AuthResultConsumer2, and the subscription joins disposables.
            Disposable disposable = SuperappHelpersKt.toMainObservable(request, core.getApiManager(), null, "", false, null)
                    .doOnSubscribe(new ShowLoadingOnSubscribe(this))
                    .doOnTerminate(new HideLoadingOnFinally(this))
                    .subscribe(new AuthResultConsumer2(this),
                            new LoginErrorMessageConsumer(this),
                            Functions.EMPTY_ACTION);
            Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       \u2026handleError\n            )");
            AuthCallbackDefaults.addTo(disposable, disposables);

        } else if (askPassword instanceof VkExtendSilentTokenData) {
            VkExtendSilentTokenData data = (VkExtendSilentTokenData) askPassword;
            // The token list and the uuid list are built in the same iteration order, so index i
            // in both lists refers to the same provider. For example, providers A(t1,u1) and
            // B(t2,u2) give [t1,t2] and [u1,u2]. collectionSizeOrDefault uses the size as the
            // initial capacity, or 10 when the providers are not a Collection.
            Iterable providers = data.silentTokenProviders;
            ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(providers, 10));
            for (SilentTokenProviderInfo provider : (Iterable<SilentTokenProviderInfo>) providers) {
                list.add(provider.token);
            }

            ArrayList<String> list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(providers, 10));
            for (SilentTokenProviderInfo provider : (Iterable<SilentTokenProviderInfo>) providers) {
                list1.add(provider.uuid);
            }

            HitListener hitListener = ServiceLocator.getApi().hitListenerInstance;
            String silentToken = data.silentToken;
            String silentTokenUuid = data.silentTokenUuid;
            Objects.requireNonNull((PhoneValidationImpl) hitListener);
            Intrinsics.checkNotNullParameter(silentToken, "silentToken");
            Intrinsics.checkNotNullParameter(pass, "password");
            Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
            Intrinsics.checkNotNullParameter(list, "providedTokens");
            Intrinsics.checkNotNullParameter(list1, "providedUuids");

            SuperappApiCore core = SuperappApiCore.INSTANCE;
            ExtendSilentTokenRequest request = new ExtendSilentTokenRequest(
                    silentToken, pass, silentTokenUuid, list, list1);
            // On success, ExtendSilentConsumer stores SilentTokenState and finishes. Errors go to
            // LoginErrorMessageConsumer, HideLoadingOnComplete clears loading on termination, and
            // the subscription joins disposables.
            Disposable disposable = SuperappHelpersKt.toMainObservable(request, core.getApiManager(), null, "", false, null)
                    .doOnSubscribe(new PresenterRetryConsumer(this))
                    .doOnTerminate(new HideLoadingOnComplete(this))
                    .subscribe(new ExtendSilentConsumer(this), new LoginErrorMessageConsumer(this), Functions.EMPTY_ACTION);
            Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       \u2026handleError\n            )");
            AuthCallbackDefaults.addTo(disposable, disposables);

        } else if (askPassword instanceof VkAskPasswordForLoginData) {
            VkAskPasswordForLoginData data = (VkAskPasswordForLoginData) askPassword;

            String login = data.login;
            String sid = data.extraInfo;
            boolean isEmailLogin = data.isEmailLogin;

            VkAuthState state = MessageUtils.createAuthState(login, "username", pass, "password", null);
            // The grant type depends on sid and isEmailLogin. For example, sid "abc" with an email
            // login gives sid=abc and grant_type=phone_confirmation_sid. The same sid on a phone
            // login gives grant_type=password, and with no sid the sid key is left out and
            // grant_type is password.
            if (sid != null) {
                state.getCredentials().put("sid", sid);
                if (isEmailLogin) {
                    state.getCredentials().put("grant_type", "phone_confirmation_sid");
                } else {
                    state.getCredentials().put("grant_type", "password");
                }
            } else {
                state.getCredentials().put("grant_type", "password");
            }

            // The username and password are written into the credentials again after
            // createAuthState, and 2fa_supported is set to "1" on every login attempt.
            state.getCredentials().put("username", login);
            state.getCredentials().put("password", pass);
            state.getCredentials().put("2fa_supported", "1");

            // Login data does not send a request directly; authorize routes it through
            // subscribeToAuth, whose consumers show loading and finish on success.
            authorize(state);
        } else if (askPassword instanceof VkcMigrationPasswordForLoginData) {
            VkcMigrationPasswordForLoginData data = (VkcMigrationPasswordForLoginData) askPassword;
            String sid = data.sid;
            // Migration login sends an empty username. The grant type is password whether or not
            // sid is present, and sid is added only when it is non-null.
            VkAuthState state = MessageUtils.createAuthState("", "username", pass, "password", null);
            if (sid != null) {
                state.getCredentials().put("sid", sid);
                state.getCredentials().put("grant_type", "password");
            } else {
                state.getCredentials().put("grant_type", "password");
            }

            state.getCredentials().put("username", "");
            state.getCredentials().put("password", pass);
            state.getCredentials().put("2fa_supported", "1");

            authorize(state);
        }
    }

    /**
     * Requires askPasswordData. It picks a funnel event from the data type and the final state,
     * posts it to the UI thread and then tears down. Migration data and any state not matched
     * below send no funnel event.
     */
    public void release() {
        VkAskPasswordData askPassword = askPasswordData;
        if (askPasswordData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("askPasswordData");
            throw null;
        } else if (askPassword instanceof VkExtendPartialTokenData) {
            // Partial-token data: an empty state means the user went back. AccessTokenState or
            // UserTokenState sends the partial-silent-expand proceed event.
            if (currentState instanceof EmptyToken) {
                RegistrationFunnelOnReturnFromPartialExpandEnterPassword1 action = RegistrationFunnelOnReturnFromPartialExpandEnterPassword1.INSTANCE;
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(action));
            } else if (currentState instanceof AccessTokenState ? true : currentState instanceof UserTokenState) {
                RegistrationFunnelOnProceedFromPartialSilentExpandPassword1 action = RegistrationFunnelOnProceedFromPartialSilentExpandPassword1.INSTANCE;
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(action));
            }
        } else if (askPassword instanceof VkExtendSilentTokenData) {
            // Silent-token data: an empty state sends the return event, and SilentTokenState sends
            // the proceed event.
            if (currentState instanceof EmptyToken) {
                RegistrationFunnelOnReturnFromPartialSilentExpandPassword1 action = RegistrationFunnelOnReturnFromPartialSilentExpandPassword1.INSTANCE;
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(action));
            } else if (currentState instanceof SilentTokenState) {
                RegistrationFunnelOnProceedFromPartialSilentExpandPassword1 action = RegistrationFunnelOnProceedFromPartialSilentExpandPassword1.INSTANCE;
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(action));
            }
        } else if (askPassword instanceof VkAskPasswordForLoginData) {
            // Login data: an empty state sends the return-from-email-password event, and
            // UserTokenState sends the matching proceed event.
            if (currentState instanceof EmptyToken) {
                RegistrationFunnelOnReturnFromRegistrationEmailPassword1 action = RegistrationFunnelOnReturnFromRegistrationEmailPassword1.INSTANCE;
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(action));
            } else if (currentState instanceof UserTokenState) {
                RegistrationFunnelOnProceedFromRegistrationEmailPassword1 action = RegistrationFunnelOnProceedFromRegistrationEmailPassword1.INSTANCE;
                ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(action));
            }
        }
        // The listener is removed and the subscriptions are disposed before the state is read, so
        // no later callback can change the token that gets published.
        VkClientAuthLib.INSTANCE.removeCallback(listener);
        disposables.dispose();
        PublishSubjectHolder<ExtendToken> holder = TokenEventHolder.tokenEvents;
        ExtendToken token = currentState;
        // The token is published on every release, even EmptyToken, so subscribers always get an
        // outcome, including when the user leaves without logging in.
        holder.subject.onNext(token);
        if (finishOnExit) {
            router.finish();
        }
    }

    /**
     * Marks the sign-up meta info with JalsaVelSource.BY_LOGIN, then authenticates by state with
     * VkAuthMetaInfo.DEFAULT and hands the result to subscribeToAuth.
     */
    public final void authorize(VkAuthState state) {
        AuthLib authLib = AuthLib.INSTANCE;
        AuthLib.getSignUpDataHolder().setMetaInfo(new VkAuthMetaInfo(null, JalsaVelSource.BY_LOGIN));
        JalsaVelRepository repository = JalsaVelRepository.INSTANCE;
        Context context = this.context;
        VkAuthMetaInfo metaInfo = VkAuthMetaInfo.DEFAULT;

        Observable<AuthResult> result = repository.authByState(context, state, VkAuthMetaInfo.DEFAULT);
        subscribeToAuth(result);
    }

    /**
     * ShowLoadingOnStart shows loading on subscribe and HideLoadingOnError hides it on
     * termination. AuthResultConsumer handles success and ExtendLoginErrorConsumer handles errors,
     * and the subscription joins disposables so release can cancel it.
     */
    public final void subscribeToAuth(Observable<AuthResult> authResultObservable) {
        Disposable disposable = authResultObservable.doOnSubscribe(new ShowLoadingOnStart(this))
                .doOnTerminate(new HideLoadingOnError(this))
                .subscribe(new AuthResultConsumer(this),
                        new ExtendLoginErrorConsumer(this),
                        Functions.EMPTY_ACTION);
        Intrinsics.checkNotNullExpressionValue(disposable, "authResultObservable\n   \u2026dLoginError\n            )");
        AuthCallbackDefaults.addTo(disposable, disposables);
    }
}
