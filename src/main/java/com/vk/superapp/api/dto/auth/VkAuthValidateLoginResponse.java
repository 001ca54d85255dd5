/*
 * Holds a login check's result as a required ValidateResult plus an optional sid, phone and email.
 * Unlike the other auth models here it is not Parcelable, so it stays within one process. equals
 * compares the enum by identity and the three strings null-safely. hashCode uses the same four
 * fields, counting each null string as 0.
 */
package com.vk.superapp.api.dto.auth;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Модель ответа проверки логина
 * result - Результат проверки
 * phone - Телефон пользователя
 * email - email пользователя
 */
public final class VkAuthValidateLoginResponse {

    public final ValidateResult result;
    public final String sid;
    public final String phone;
    public final String email;

    /**
     * Only result is checked; sid, phone and email may each be null.
     */
    public VkAuthValidateLoginResponse(ValidateResult result, String sid, String phone, String email) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
        this.sid = sid;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkAuthValidateLoginResponse)) {
            return false;
        }
        VkAuthValidateLoginResponse vkAuthValidateLoginResponse = (VkAuthValidateLoginResponse) obj;
        // Enum constants are singletons, so != is enough to compare results.
        if (this.result != vkAuthValidateLoginResponse.result) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sid, vkAuthValidateLoginResponse.sid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, vkAuthValidateLoginResponse.phone)) {
            return false;
        }
        return Intrinsics.areEqual(this.email, vkAuthValidateLoginResponse.email);
    }

    @Override
    public int hashCode() {
        int hashCode = this.result.hashCode() * 31;
        String str = this.sid;
        int hashCode2 = str == null ? 0 : str.hashCode();
        String str2 = this.phone;
        int hashCode3 = str2 == null ? 0 : str2.hashCode();
        // The hash is ((h*31 + sid)*31 + phone)*31 + email, where h is the result's hash; with all
        // three strings null it is h times 29791.
        int i = (((hashCode + hashCode2) * 31) + hashCode3) * 31;
        String str3 = this.email;
        return i + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        ValidateResult result = this.result;
        String str = this.sid;
        String str2 = this.phone;
        String str3 = this.email;
        StringBuilder sb = new StringBuilder();
        sb.append("VkAuthValidateLoginResponse(result=");
        sb.append(result);
        sb.append(", sid=");
        sb.append(str);
        sb.append(", phone=");
        return MessageUtils.appendFour(sb, str2, ", email=", str3, ")");
    }

    /**
     * Each result carries the string it stands for, which getValue returns; a constant's name and
     * its string are separate values, so renaming a constant does not change that string.
     */
    public enum ValidateResult {
        NEED_PASSWORD("need_password"),
        NEED_PHONE_CONFIRM("need_phone_confirm"),
        NEED_EMAIL_CONFIRM("need_email_confirm");

        private final String value;

        private ValidateResult(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
