/*
 * Value holder that pairs a display name and an exchange token, both non-null, with an optional
 * avatar. The shared EMPTY instance stands for no data. Equality, hashing and the text form cover
 * all three fields in the order name, avatar, exchangeToken.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Login data tied to an exchange token: a name, an optional avatar and the token.
 */
public final class VkAuthExchangeLoginData {

    /**
     * The companion is created with a null marker and adds no members of its own.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Shared instance, with empty name and token and no avatar.
     */
    public static final VkAuthExchangeLoginData EMPTY = new VkAuthExchangeLoginData("", null, "");
    public final String avatar;
    public final String exchangeToken;
    public final String name;

    public VkAuthExchangeLoginData(String name, String avatar, String exchangeToken) {
        // name and exchangeToken must be non-null, but avatar may be null, so equals, hashCode and
        // toString all handle a missing avatar.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        this.name = name;
        this.avatar = avatar;
        this.exchangeToken = exchangeToken;
    }

    /**
     * This holder class has only the marker constructor and exposes nothing further.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthExchangeLoginData)) {
            return false;
        }
        VkAuthExchangeLoginData that = (VkAuthExchangeLoginData) other;
        return Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.exchangeToken, that.exchangeToken);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode() * 31;
        String avatar = this.avatar;
        // Example: a name hash of 1, a null avatar and a token hash of 5 give ((1*31+0)*31)+5 =
        // 966.
        return ((result + (avatar == null ? 0 : avatar.hashCode())) * 31) + this.exchangeToken.hashCode();
    }

    @Override
    public String toString() {
        return MessageUtils.appendTwo(MessageUtils.newBuilderFive("VkAuthExchangeLoginData(name=", this.name, ", avatar=", this.avatar, ", exchangeToken="), this.exchangeToken, ")");
    }
}
