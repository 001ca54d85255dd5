/*
 * Verification state holding whether the last pin was wrong and an optional count of attempts
 * left. Both fields are public and mutable. It travels in the Serializer stream format:
 * writeToParcel delegates to Serializer, and CREATOR rebuilds instances through the Serializer
 * constructor. serializeTo and that constructor must therefore keep the same field order. Equality
 * and hashing cover both fields, so changing a field changes the hash.
 */
package com.vk.superapp.welleza.checkout.feature.verification;

import android.os.Parcel;


import com.vk.core.serialize.Serializer;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class PayVerificationInfo implements Serializer.StreamParcelable {
    /**
     * Serializer uses this creator to rebuild single instances and arrays when reading.
     */
    public static final Serializer.Creator<PayVerificationInfo> CREATOR = new Serializer.Creator<PayVerificationInfo>() {
        @Override
        public PayVerificationInfo createFromSerializer(Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            return new PayVerificationInfo(s);
        }

        @Override
        public PayVerificationInfo[] newArray(int size) {
            return new PayVerificationInfo[size];
        }
    };
    public Integer attemptsLeft;
    public boolean wrongPinState;

    public PayVerificationInfo() {
        // Mask 3 sets both bits, so the result has a false pin state and null attempts whatever
        // values are passed.
        this(false, null, 3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Serializer.writeParcel(this, parcel);
    }

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        // The flag is written as byte 1 or 0 and read back with readBoolean, so it must stay first
        // in the stream.
        serializer.writeByte(this.wrongPinState ? (byte) 1 : 0);
        Integer attempts = this.attemptsLeft;
        // The attempts count follows the pin-state byte as a nullable int.
        serializer.writeNullableInt(attempts);
    }

    // Bit 1 of the mask selects the default pin state; bit 2 selects an empty attempts left.
    public PayVerificationInfo(boolean wrongPinState, Integer attemptsLeft, int mask) {
        this.wrongPinState = (mask & 1) != 0 ? false : wrongPinState;
        this.attemptsLeft = (mask & 2) != 0 ? null : attemptsLeft;
    }

    public PayVerificationInfo(Serializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "s");
        // Reads fields in the order serializeTo writes them: the pin-state flag, then the nullable
        // attempts count.
        this.wrongPinState = serializer.readBoolean();
        this.attemptsLeft = serializer.readNullableInt();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayVerificationInfo)) {
            return false;
        }
        PayVerificationInfo payVerificationInfo = (PayVerificationInfo) obj;
        if (this.wrongPinState != payVerificationInfo.wrongPinState) {
            return false;
        }
        return Intrinsics.areEqual(this.attemptsLeft, payVerificationInfo.attemptsLeft);
    }

    @Override
    public int hashCode() {
        int pinStateHash = this.wrongPinState ? 1 : 0;
        int i = (pinStateHash * 31);
        Integer attempts = this.attemptsLeft;
        // Example: a wrong pin with 2 attempts left gives 1*31 + 2 = 33, because an Integer hashes
        // to its own value; a null count adds 0.
        return i + (attempts == null ? 0 : attempts.hashCode());
    }

    public String toString() {
        return "PayVerificationInfo(isWrongPinState=" + this.wrongPinState + ", attemptsLeft=" + this.attemptsLeft + ")";
    }
}
