package app.auth.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import app.auth.oauth.OAuthServiceStage;
import app.auth.silent.AuthCallbacks;
import app.auth.validation.ValidationResult;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.VkPhoneValidationErrorReason;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Small helpers shared by the auth screens and the browser bridge: subscriptions, phone and text
 * checks, JSON reading and drawable tinting.
 */
public final class AuthCallbackDefaults {

    /**
     * API error codes that the auth screens act on. The first commit names none: these are codes of
     * the local API server (stub.server.AuthApiHandlers sends each where its rule applies).
     */
    /** auth.validateEmail: the e-mail sent last is still waiting to be confirmed. */
    public static final int ERROR_EMAIL_WAIT = 43;
    /** auth.validatePhone: a code was sent to this phone already and is still valid; it must be typed. */
    public static final int ERROR_CODE_SENT = 44;
    /** A code asked for again before its delay has passed: the request may be retried later. */
    public static final int ERROR_TOO_FREQUENT = 45;
    /** auth.validatePhone: the code was to come by a call, which cannot be placed; SMS instead. */
    public static final int ERROR_NO_CALL = 46;

    private AuthCallbackDefaults() {
    }

    /** The e-mail confirmation is still pending, so the screen keeps waiting for it. */
    public static boolean isEmailWaitError(VKApiExecutionException e) {
        return e.getCode() == ERROR_EMAIL_WAIT;
    }

    /** A code already reached the phone, so the failed request still leads to code entry. */
    public static boolean shouldEnterSmsCode(VKApiExecutionException e) {
        return e.getCode() == ERROR_CODE_SENT;
    }

    /** The request failed for now only; the code state is kept. */
    public static boolean isRecoverableError(VKApiExecutionException e) {
        return e.getCode() == ERROR_TOO_FREQUENT;
    }

    /** No call can bring the code, so the flow continues with an SMS. */
    public static boolean canFallbackToSms(VKApiExecutionException e) {
        return e.getCode() == ERROR_NO_CALL;
    }

    /**
     * Hands the subscription to the composite, which disposes it together with the others.
     */
    public static void addTo(Disposable disposable, CompositeDisposable disposables) {
        disposables.add(disposable);
    }

    /**
     * True while the subscription exists and has not been disposed.
     */
    public static boolean isActive(Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * A phone is usable when it holds at least one non-blank character.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.trim().length() > 0;
    }

    /**
     * Only non-empty text has a first character to upper-case.
     */
    public static boolean canCapitalize(String text) {
        return text.length() > 0;
    }

    /**
     * Tints the drawable in place with the color, blended by mode.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
    }

    /**
     * The string under key, or null when the key is absent or holds JSON null.
     */
    public static String optStringOrNull(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * Every item of the array as a string, in order.
     */
    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * Every item of the array as a long, in order.
     */
    public static ArrayList<Long> parseSubscribeIds(JSONArray array) {
        ArrayList<Long> ids = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.optLong(i));
        }
        return ids;
    }

    /**
     * Default for AuthCallbacks.onErrorMessage: the message is not acted on.
     */
    public static void defaultErrorMessage(AuthCallbacks callback, String message) {
    }

    /**
     * Default for AuthCallbacks.onValidationStatus: the stage is not acted on.
     */
    public static void defaultValidationStatus(AuthCallbacks callback, OAuthServiceStage status) {
    }

    /**
     * Default for AuthCallbacks.onPhoneError: the reason is not acted on.
     */
    public static void defaultPhoneError(AuthCallbacks callback, VkPhoneValidationErrorReason reason) {
    }

    /**
     * Default for AuthCallbacks.onRouterInfo: the validation result is not acted on.
     */
    public static void defaultRouterInfo(AuthCallbacks callback, ValidationResult validation) {
    }

    /**
     * Default for AuthCallbacks.onSignUpData: the sign-up data is not acted on.
     */
    public static void defaultSignUpData(AuthCallbacks callback, SignUpData signUpData) {
    }

    /**
     * Default for AuthCallbacks.onAuthSuccess: the result is not acted on.
     */
    public static void defaultAuthSuccess(AuthCallbacks callback, AuthResult authResult) {
    }

    /**
     * Cancels the sign-up whose data the holder keeps (PhoneConfirmDialogListener): the phone and the
     * validation session are dropped, and with notify every registered auth callback hears onCancel.
     */
    public static void cancelSignUp(com.vk.auth.main.SignUpDataHolder dataHolder, boolean notify) {
        dataHolder.setPhone(null);
        dataHolder.setSessionId(null);
        dataHolder.setPhoneVerified(false);
        if (notify) {
            com.vk.auth.main.AuthLib.forEachCallback(callback -> {
                callback.onCancel();
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
