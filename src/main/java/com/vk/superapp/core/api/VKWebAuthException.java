/*
 * Describes a failed web authorization call: an HTTP status code, an error type string, a
 * description, a redirect URI and two optional JSON payloads, all fixed at construction. The type
 * string drives the isDeactivated, isInvalidToken and isNeedPassword checks, while isSuccess looks
 * only at the code. No message or cause is passed to Exception, so getMessage returns null and
 * callers read the getters instead.
 */
package com.vk.superapp.core.api;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class VKWebAuthException extends Exception {
    /**
     * Compared against fixed strings by the three type predicates; a null type makes each of them
     * return false.
     */
    private final String type;
    private final String description;
    private final String redirectUri;
    private final JSONObject errorData;
    private final JSONObject responseData;
    /**
     * Http-код ответа
     */
    private final int code;

    /**
     * Stores every argument unchanged, nulls included, with no validation.
     */
    public VKWebAuthException(int code,
                              String type,
                              String description,
                              String redirectUri,
                              JSONObject responseData,
                              JSONObject errorData) {
        super();
        this.code = code;
        this.type = type;
        this.description = description;
        this.redirectUri = redirectUri;
        this.responseData = responseData;
        this.errorData = errorData;
    }

    /**
     * Конструктор со значениями по умолчанию: поля, отмеченные в маске, получают null;
     * данные ответа и ошибки всегда null.
     */
    public VKWebAuthException(int code,
                              String type,
                              String description,
                              String redirectUri,
                              JSONObject responseData,
                              JSONObject errorData,
                              int defaultsMask) {
        // Bit 2 clears type, bit 4 clears description and bit 8 clears the redirect URI; for
        // example a mask of 6 leaves type and description null but keeps redirectUri.
        String actualType = (defaultsMask & 2) != 0 ? null : type;
        String actualDescription = (defaultsMask & 4) != 0 ? null : description;
        String actualRedirectUri = (defaultsMask & 8) != 0 ? null : redirectUri;
        int responseDataDefault = defaultsMask & 0x10;
        int errorDataDefault = defaultsMask & 0x20;
        this.code = code;
        this.type = actualType;
        this.description = actualDescription;
        this.redirectUri = actualRedirectUri;
        this.responseData = null;
        this.errorData = null;
    }

    public final String getType() {
        return type;
    }

    public final String getDescription() {
        return description;
    }

    public final String getRedirectUri() {
        return redirectUri;
    }

    public final JSONObject getErrorData() {
        return errorData;
    }

    public final int getCode() {
        return code;
    }

    public final JSONObject getResponseData() {
        return responseData;
    }

    /**
     * Возвращает true если ошибка вызвана неактивированным пользователем
     */
    public final boolean isDeactivated() {
        return Intrinsics.areEqual(type, "deactivated");
    }

    /**
     * Возвращает true если токен недействителен
     */
    public final boolean isInvalidToken() {
        return Intrinsics.areEqual(type, "invalid_token");
    }

    /**
     * Возвращает true если код ответа лежит в диапазоне 2xx
     */
    public final boolean isSuccess() {
        final int code = this.code;
        // Both bounds are inclusive: 200 and 299 count as success, 199 and 300 do not, so a 204
        // response reports true.
        return 200 <= code && code <= 299;
    }

    /**
     * Возвращает true если пароль является обязательным.
     */
    public final boolean isNeedPassword() {
        return Intrinsics.areEqual(type, "need_password");
    }
}
