/*
 * Immutable value object for a password check result. It pairs a required SecurityLevel with an
 * optional message. equals, hashCode and toString are all computed from these two fields only.
 */
package com.vk.superapp.api.dto.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountCheckPasswordResponse {
    public final SecurityLevel securityLevel;
    public final String securityMessage;

    /**
     * The codes run from -1 to 2 in declaration order, so a higher code matches a later constant.
     * INVALID has -1, below ERROR's 0.
     */
    public enum SecurityLevel {
        INVALID(-1),
        ERROR(0),
        NORMAL(1),
        OK(2);

        public static final Companion Companion = new Companion(null);
        private final int code;

        public static final class Companion {
            public Companion(DefaultConstructorMarker constructorMarker) {
            }
        }

        private SecurityLevel(int i) {
            this.code = i;
        }

        public final int getCode() {
            return this.code;
        }
    }

    /**
     * securityLevel must not be null. securityMessage may be null, and equals and hashCode handle
     * that case.
     */
    public AccountCheckPasswordResponse(SecurityLevel securityLevel, String str) {
        Intrinsics.checkNotNullParameter(securityLevel, "securityLevel");
        this.securityLevel = securityLevel;
        this.securityMessage = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountCheckPasswordResponse)) {
            return false;
        }
        AccountCheckPasswordResponse accountCheckPasswordResponse = (AccountCheckPasswordResponse) obj;
        // Enum constants are singletons, so reference comparison is enough here.
        if (this.securityLevel != accountCheckPasswordResponse.securityLevel) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null messages count as equal.
        return Intrinsics.areEqual(this.securityMessage, accountCheckPasswordResponse.securityMessage);
    }

    public int hashCode() {
        // Example: with a null message the result is securityLevel.hashCode() * 31 + 0. This keeps
        // equal objects with equal hashes.
        int hashCode = this.securityLevel.hashCode() * 31;
        String str = this.securityMessage;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        SecurityLevel securityLevel = this.securityLevel;
        String str = this.securityMessage;
        return "AccountCheckPasswordResponse(securityLevel=" + securityLevel + ", securityMessage=" + str + ")";
    }
}
