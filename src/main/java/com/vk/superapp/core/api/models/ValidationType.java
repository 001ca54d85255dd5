package com.vk.superapp.core.api.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Модель типов проверки в процессе авторизации
 */
public enum ValidationType {
    /**
     * Проверка по смс-сообщению
     */
    SMS("2fa_sms"),
    /**
     * Проверка по приложению.
     */
    APP("2fa_app"),
    /**
     * Проверка по libverify
     */
    LIBVERIFY("2fa_libverify"),
    CALL_RESET("2fa_callreset"),
    /**
     * Проверка телефона
     */
    PHONE("phone"),
    /**
     * Проверка телефона по OAuth
     */
    PHONE_OAUTH("phone_oauth"),
    /**
     * Проверка по ссылке
     **/
    URL("");

    public static final Companion Companion = new Companion(null);
    private final String value;

    /**
     * getValue returns this string, not name(); for example APP maps to "2fa_app". Renaming a
     * constant leaves its value unchanged.
     */
    ValidationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker constructor) {
        }
    }
}
