/*
 * Builds RxJava pipelines that authenticate a user by auth state, by exchange token or by a silent
 * token, and passes each raw request through finishAuth. finishAuth layers the shared stages on
 * top: JalsaVelFallback for errors, AuthStateConsumer, AuthResultFlow, AnalyticsAuthListener and a
 * switch to the Android main thread. jalsaVel$default picks between the exchange-token and
 * silent-token routes from the silent user's extras, while jalsaVelObservable runs
 * SilentTokenExchangeTask on the io scheduler. Requests read the app id, config name, user token
 * and API manager from the SuperappApiCore singleton and providers from AuthLibBridge; authByState
 * and jalsaVelObservable throw if their config has not been set.
 */
package auth;

import app.jalsavel.task.SuperappHelpersKt;
import android.content.Context;
import android.os.Bundle;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.AuthModel;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.dto.common.id.UserId;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.superapp.api.core.SuperappApiCore;
import app.api.auth.AuthRequest;
import com.vk.superapp.api.states.VkAuthState;

import app.auth.silent.NoOpCallback;
import app.auth.silent.NoOpObserver;
import app.auth.silent.JalsaVelHandler;
import app.sdk.auth.config.AuthConfig;
import app.api.AuthApi;
import app.api.AuthApiImpl;
import app.api.auth.AuthByExchangeToken;
import app.api.auth.CheckSilentTokenRequest;
import app.superapp.bridge.ServiceLocator;
import app.sdk.core.auth.SuperappConfig;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class JalsaVelRepository {
    public static final JalsaVelRepository INSTANCE = new JalsaVelRepository();

    /**
     * Selects the auth route for a silent user and returns the assembled observable; the exchange
     * route does not use authState, which only the silent-token route passes on.
     */
    public static Observable jalsaVel$default(JalsaVelRepository repository, Context context,
            VkAuthState authState, JalsaVelInfo silentUser, VkAuthMetaInfo authMetaInfo, String extraParam,
            int mask) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(authState, "authState");
        Intrinsics.checkNotNullParameter(silentUser, "silentUser");
        Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");
        Bundle extras = silentUser.extras;
        Observable<AuthResult> observable;
        // A null extras Bundle or a missing isExchangeUser key counts as false, sending the user
        // to the silent-token check; only an explicit true uses the exchange route with
        // UserId.DEFAULT.
        if (extras == null ? false : extras.getBoolean("isExchangeUser")) {
            observable = repository.authByExchangeToken(context, silentUser.token, UserId.DEFAULT, authMetaInfo);
        } else {
            Context applicationContext = context.getApplicationContext();
            AuthApi authApi = ServiceLocator.getApi().authApiInstance;
            String silentToken = silentUser.token;
            String uuid = silentUser.uuid;
            Objects.requireNonNull((AuthApiImpl) authApi);
            Intrinsics.checkNotNullParameter(authState, "authState");
            Intrinsics.checkNotNullParameter(silentToken, "silentToken");
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            SuperappApiCore core;
            // core is assigned inside the first argument; Java evaluates arguments left to right,
            // so core is set before getAppId, getUserToken and the later getApiManager call read
            // it.
            Observable request = SuperappHelpersKt.toMainObservable(new CheckSilentTokenRequest(
                    (core = SuperappApiCore.INSTANCE).getConfigName(), core.getAppId(), core.getUserToken(),
                    silentToken, uuid, null, authState), core.getApiManager(), null, "", false, null);
            Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
            // The silent-token route hands its authState to finishAuth, so AuthStateConsumer
            // receives it, and it passes the application context rather than the caller's.
            observable = repository.finishAuth(request, applicationContext, authMetaInfo, authState);
        }
        return observable;
    }

    /**
     * Stage order matters. JalsaVelFallback comes first, so a result obtained through its silent
     * retry passes through AuthStateConsumer, AuthResultFlow and AnalyticsAuthListener just like a
     * direct result.
     */
    public final Observable<AuthResult> finishAuth(Observable<AuthResult> observable, Context context,
            VkAuthMetaInfo authMetaInfo, VkAuthState authState) {
        // The three providers are read once, when the chain is built and not at subscription, so
        // replacing them in AuthLibBridge later does not affect an already assembled chain.
        NoOpObserver serviceProvider = AuthLibBridge.INSTANCE.getServiceProvider();
        AuthModel authModel = AuthLibBridge.INSTANCE.getAuthModel();
        NoOpCallback signUpProvider = AuthLibBridge.INSTANCE.getSignUpProvider();
        // onErrorResumeNext covers only errors from the request itself; an error from the retry
        // observable the fallback returns goes downstream unhandled, so one failed request leads
        // to at most one silent retry.
        Observable<AuthResult> withFallback = observable.onErrorResumeNext(new JalsaVelFallback(authMetaInfo, context));
        AuthStateConsumer stateConsumer = new AuthStateConsumer(authState, signUpProvider, context);
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // Each result first updates state, then AuthResultFlow expands it into zero or more items
        // that are reported to analytics; only delivery to subscribers moves to the main thread,
        // while upstream work stays on its own scheduler.
        Observable result = withFallback.doOnNext(stateConsumer)
                .flatMap(new AuthResultFlow(authModel, serviceProvider, context, authMetaInfo))
                .doOnNext(AnalyticsAuthListener.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "this\n            .onErro\u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * Sends an AuthRequest built from the auth state, the app secret from SuperappApiCore.config,
     * the app id, the user token and the libverify and OAuth settings of the current AuthModel.
     */
    public final Observable<AuthResult> authByState(Context context, VkAuthState authState,
            VkAuthMetaInfo authMetaInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(authState, "authState");
        Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");
        AuthModel authModel = AuthLibBridge.INSTANCE.getAuthModel();
        NoOpCallback signUpProvider = AuthLibBridge.INSTANCE.getSignUpProvider();
        Context applicationContext = context.getApplicationContext();
        if (signUpProvider != null) {
            Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter(authState, "authState");
        }
        AuthApi authApi = ServiceLocator.getApi().authApiInstance;
        // Libverify and OAuth settings are read from the AuthModel at call time, so the request
        // reflects the model as it was when authByState was called.
        boolean optionEnabled = authModel.getLibverifyInfo().isEnabled();
        String requestParam = authModel.getLibverifyInfo().params;
        boolean requestFlag = authModel.useOAuth();
        Objects.requireNonNull((AuthApiImpl) authApi);
        Intrinsics.checkNotNullParameter(authState, "authState");
        SuperappApiCore core = SuperappApiCore.INSTANCE;
        SuperappConfig config = SuperappApiCore.config;
        // Without an initialized config, throwUninitializedPropertyAccessException throws, so the
        // following throw null is never reached.
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        String secret = config.appInfo.secret;
        int appId = core.getAppId();
        String userToken = core.getUserToken();
        Observable request = SuperappHelpersKt.toMainObservable(new AuthRequest(authState, secret, null, appId,
                userToken, optionEnabled, requestParam, requestFlag), core.getApiManager(), null, "", false, null);
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        return finishAuth(request, applicationContext, authMetaInfo, authState);
    }

    /**
     * Authenticates with an exchange token; singleOrError requires exactly one response, failing
     * with NoSuchElementException when the request completes empty and IllegalArgumentException
     * when it emits more than one.
     */
    public final Observable<AuthResult> authByExchangeToken(Context context, String exchangeToken, UserId userId,
            VkAuthMetaInfo authMetaInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");
        Objects.requireNonNull((AuthApiImpl) ServiceLocator.getApi().authApiInstance);
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        SuperappApiCore core;
        Single single = SuperappHelpersKt.toMainObservable(new AuthByExchangeToken(
                (core = SuperappApiCore.INSTANCE).getConfigName(), userId, exchangeToken, core.getAppId()),
                core.getApiManager(), null, "", false, null).singleOrError();
        Intrinsics.checkNotNullExpressionValue(single, "AuthByExchangeToken(\n   \u2026         .singleOrError()");
        Observable observable = single.toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "superappApi.auth\n       \u2026          .toObservable()");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // A null authState is passed, so AuthStateConsumer on this route is built without a state.
        return finishAuth(observable, applicationContext, authMetaInfo, null);
    }

    /**
     * Wraps SilentTokenExchangeTask in a callable observable. With withResultHandling false, the bare
     * observable is returned for callers such as JalsaVelFallback, whose own chain already
     * applies the result stages.
     */
    public final Observable<AuthResult> jalsaVelObservable(Context appContext, JalsaVelInfo user,
            VkAuthMetaInfo authMetaInfo, boolean withResultHandling) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");
        // AuthLibBridge.config must be set before this call; otherwise an
        // UninitializedPropertyAccessException is thrown before any observable exists.
        AuthConfig authConfig = AuthLibBridge.config;
        if (authConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        JalsaVelHandler jalsaVelHandler = authConfig.getJalsaVelHandler();
        SilentTokenExchangeTask task = new SilentTokenExchangeTask(authMetaInfo, user, jalsaVelHandler, appContext);
        // fromCallable runs the task once per subscription rather than here, and subscribeOn moves
        // that run to the io scheduler.
        Observable observable = new ObservableFromCallable<>(task).subscribeOn(Schedulers.io());
        // The true branch builds exactly the stages finishAuth would add with a null authState,
        // including a further JalsaVelFallback around the task.
        if (withResultHandling) {
            Intrinsics.checkNotNullExpressionValue(observable, "it");
            NoOpObserver serviceProvider = AuthLibBridge.INSTANCE.getServiceProvider();
            AuthModel authModel = AuthLibBridge.INSTANCE.getAuthModel();
            NoOpCallback signUpProvider = AuthLibBridge.INSTANCE.getSignUpProvider();
            Observable withFallback = observable.onErrorResumeNext(new JalsaVelFallback(authMetaInfo, appContext));
            AuthStateConsumer stateConsumer = new AuthStateConsumer(null, signUpProvider, appContext);
            Consumer<Object> emptyConsumer = Functions.emptyConsumer();
            Action emptyAction = Functions.EMPTY_ACTION;
            observable = withFallback.doOnNext(stateConsumer)
                    .flatMap(new AuthResultFlow(authModel, serviceProvider, appContext, authMetaInfo))
                    .doOnNext(AnalyticsAuthListener.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(observable, "this\n            .onErro\u2026dSchedulers.mainThread())");
        }
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable {\n         \u2026thMetaInfo)\n            }");
        return observable;
    }
}
