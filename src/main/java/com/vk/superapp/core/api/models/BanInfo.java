/*
 * Holds a member name, access token and secret as a value object that can be written to and
 * rebuilt from a Serializer stream. serializeTo writes the three strings in a fixed order and
 * CREATOR reads them back by position, so the two must change together. equals and hashCode both
 * use all three fields with null-safe comparison, so equal instances get equal hash codes.
 */
package com.vk.superapp.core.api.models;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Информация о бане пользователя
 */
public final class BanInfo extends Serializer.StreamParcelableAdapter {
    /**
     * Reads must follow the write order in serializeTo: memberName, accessToken, secret.
     */
    public static final Serializer.Creator<BanInfo> CREATOR = new Serializer.Creator() {
        @Override
        public BanInfo createFromSerializer(@org.jetbrains.annotations.NotNull Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            return new BanInfo(s.readString(), s.readString(), s.readString());
        }

        @Override
        public BanInfo[] newArray(int size) {
            return new BanInfo[size];
        }
    };
    public final String memberName;
    public final String accessToken;
    public final String secret;

    /**
     * Builds an instance whose three fields are all null; equals treats two such instances as
     * equal.
     */
    public BanInfo() {
        this(null, null, null);
    }

    @Override
    public void serializeTo(@org.jetbrains.annotations.NotNull Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        s.writeString(memberName);
        s.writeString(accessToken);
        s.writeString(secret);
    }

    public BanInfo(String memberName, String accessToken, String secret) {
        this.memberName = memberName;
        this.accessToken = accessToken;
        this.secret = secret;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        // A matching reference returns true at once; a null or non-BanInfo argument fails the
        // instanceof test and returns false.
        if (this == other) {
            return true;
        }

        if (!(other instanceof BanInfo)) {
            return false;
        }

        BanInfo banInfo = (BanInfo) other;
        if (!Intrinsics.areEqual(memberName, banInfo.memberName)) {
            return false;
        }

        if (!Intrinsics.areEqual(accessToken, banInfo.accessToken)) {
            return false;
        }

        if (!Intrinsics.areEqual(secret, banInfo.secret)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String memberName = this.memberName;
        // Folds the fields with multiplier 31, using 0 for null; three null fields give a hash of
        // 0, and the secret is added last without a final multiply.
        int result = ((memberName == null ? 0 : memberName.hashCode()) * 31);
        String accessToken = this.accessToken;
        result = ((result + (accessToken == null ? 0 : accessToken.hashCode())) * 31);
        String secret = this.secret;
        return (result + (secret == null ? 0 : secret.hashCode()));
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        String memberName = this.memberName;
        String accessToken = this.accessToken;
        String secret = this.secret;

        return MessageUtils.appendTwo(MessageUtils.newBuilderFive("BanInfo(memberName=", memberName, ", accessToken=", accessToken, ", secret="), secret, ")");
    }
}
