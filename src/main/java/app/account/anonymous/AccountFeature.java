/*
 * Immutable value holding a named feature flag with an on/off state and an optional string value.
 * equals and hashCode both use all three fields, so equal features always hash alike, and toString
 * renders the fields for logs.
 */
package app.account.anonymous;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AccountFeature {
    public final boolean enabled;
    public final String name;
    public final String value;

    /**
     * name is required and checked for null; value may be null.
     */
    public AccountFeature(String name, boolean enabled, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public String toString() {
        String name = this.name;
        boolean enabled = this.enabled;
        String value = this.value;
        return MessageUtils.appendTwo(new StringBuilder().append("AccountAnonymousFeature(name=").append(name)
                .append(", enabled=").append(enabled).append(", value="), value, ")");
    }

    @Override
    public int hashCode() {
        // The hash is built as ((name*31) + enabled)*31 + value, with enabled counted as 1 or 0
        // and a null value as 0. For example, enabled=true and value=null give (h*31+1)*31, where
        // h is the name's hash.
        int result = this.name.hashCode() * 31;
        int enabledBit = this.enabled ? 1 : 0;
        int enabledHash = enabledBit;
        if (enabledBit != 0) {
            enabledHash = 1;
        }
        int hashCode = (result + enabledHash) * 31;
        String value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountFeature)) {
            return false;
        }
        AccountFeature that = (AccountFeature) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.enabled != that.enabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        return true;
    }
}
