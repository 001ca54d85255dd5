/*
 * Pairs a payment token string with its TokenType, and both are required non-null; equality and
 * hashing use both fields. TokenType maps each token source to the string getValue returns, such
 * as GOOGLE_PAY to "google".
 */
package com.vk.superapp.api.dto.checkout.model;

import kotlin.jvm.internal.Intrinsics;

public final class VkPaymentToken {
    public final String token;
    public final TokenType tokenType;

    public VkPaymentToken(String token, TokenType tokenType) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        this.token = token;
        this.tokenType = tokenType;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VkPaymentToken)) return false;
        VkPaymentToken vkPaymentToken = (VkPaymentToken) o;
        if (!Intrinsics.areEqual(token, vkPaymentToken.token)) return false;
        // Enum constants are singletons, so comparing them by reference is enough.
        if (tokenType != vkPaymentToken.tokenType) return false;
        return true;
    }

    public int hashCode() {
        // Relies on the constructor having rejected null for both fields.
        return (token.hashCode() * 31) + tokenType.hashCode();
    }

    public String toString() {
        return "VkPaymentToken(token=" + token + ", tokenType=" + tokenType + ")";
    }

    public enum TokenType {
        GOOGLE_PAY("google"),
        SAMSUNG("samsung");

        private final String value;

        TokenType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }
}
