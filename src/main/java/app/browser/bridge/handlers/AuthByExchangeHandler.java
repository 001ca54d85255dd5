package app.browser.bridge.handlers;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.bridges.js.features.AuthSuccessHandler;
import com.vk.superapp.browser.internal.bridges.js.features.RunAuthInternalHandler;
import com.vk.superapp.browser.internal.bridges.js.features.UserDeniedHandler;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.view2.MiniAppView;
import auth.JalsaVelRepository;
import auth.callbacks.AuthErrorHandler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The page's AuthByExchangeToken call {"exchange_token", "user_id"}: the user is signed in with the
 * exchange token the page holds (JalsaVelRepository.authByExchangeToken). The sign-in answers the page
 * {"result": true} and goes to successCallback (AuthSuccessHandler); an error that needs one of the
 * auth screens (sign-up, passport, ban, e-mail, phone) goes to them through AuthErrorHandler, whose
 * retry runs here again (RunAuthInternalHandler) and whose cancel answers USER_DENIED
 * (UserDeniedHandler); any other error is the call's failure.
 */
public final class AuthByExchangeHandler {
    public final JsVkBrowserCoreBridge bridge;
    /** Takes the finished sign-in (the bridge's handleAuthResult). */
    public final Function1<AuthResult, Unit> successCallback;

    public AuthByExchangeHandler(JsVkBrowserCoreBridge bridge, Function1<AuthResult, Unit> successCallback) {
        this.bridge = bridge;
        this.successCallback = successCallback;
    }

    public void handle(String params) {
        JSONObject json;
        try {
            json = new JSONObject(params == null ? "{}" : params);
        } catch (JSONException e) {
            bridge.sendError(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, VkAppsErrors.Client.INVALID_PARAMS);
            return;
        }
        String exchangeToken = json.optString("exchange_token");
        MiniAppView.AppState state = bridge.appState;
        if (exchangeToken.isEmpty() || !json.has("user_id")) {
            bridge.sendError(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, VkAppsErrors.Client.MISSING_PARAMS);
        } else if (state != null) {
            runAuth(JalsaVelRepository.INSTANCE.authByExchangeToken(state.getView().getActivity(), exchangeToken,
                    new UserId(json.optLong("user_id")), VkAuthMetaInfo.DEFAULT));
        }
    }

    /** Runs a sign-in (the exchange, or the auth screens' retry) and answers the page with its outcome. */
    public void runAuth(Observable<AuthResult> auth) {
        Disposable disposable = auth.subscribe(result -> new AuthSuccessHandler(this).invoke(result), this::onError);
        MiniAppView.AppState state = bridge.appState;
        if (state != null) {
            state.getView().getDisposables().add(disposable);
        }
    }

    private void onError(Throwable error) {
        MiniAppView.AppState state = bridge.appState;
        Activity activity = state == null ? null : state.getView().getActivity();
        if (!(activity instanceof FragmentActivity) || !new AuthErrorHandler((FragmentActivity) activity, new RunAuthInternalHandler(this))
                .handleAuthError(error, VkAuthMetaInfo.DEFAULT, new AuthSuccessHandler(this), new UserDeniedHandler(this),
                        new RunAuthInternalHandler(this))) {
            bridge.sendFailure(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, error);
        }
    }
}
