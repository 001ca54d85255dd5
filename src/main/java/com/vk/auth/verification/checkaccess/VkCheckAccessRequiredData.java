/*
 * Wraps a single, possibly null satToken string as a stream parcelable. serializeTo writes the
 * string and CREATOR reads it back, while writeToParcel hands Android parcel writing to
 * Serializer.writeParcel, so both paths carry the same single field. Equality, hash code and
 * toString all derive from that one string.
 */
package com.vk.auth.verification.checkaccess;

import android.os.Parcel;

import com.vk.core.serialize.Serializer;


import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class VkCheckAccessRequiredData implements Serializer.StreamParcelable {
    public static final Serializer.Creator<VkCheckAccessRequiredData> CREATOR = new Serializer.Creator<>() {

        @Override
        public VkCheckAccessRequiredData createFromSerializer(Serializer serializer) {
            Intrinsics.checkNotNullParameter(serializer, "s");
            return new VkCheckAccessRequiredData(serializer.readString());
        }

        @Override
        public VkCheckAccessRequiredData[] newArray(int i) {
            return new VkCheckAccessRequiredData[i];
        }
    };
    public final String satToken;

    /**
     * Accepts null; equals and hashCode both handle that case.
     */
    public VkCheckAccessRequiredData(String str) {
        this.satToken = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // com.vk.core.serialize.Serializer.StreamParcelable
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        serializer.writeString(this.satToken);
    }

    @Override // com.vk.core.serialize.Serializer.StreamParcelable
    public void writeToParcel(Parcel parcel, int i) {
        Serializer.writeParcel(this, parcel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkCheckAccessRequiredData)) {
            return false;
        }
        // Intrinsics.areEqual treats two null tokens as equal, which is consistent with hashCode
        // returning 0 for null.
        return Intrinsics.areEqual(this.satToken, ((VkCheckAccessRequiredData) obj).satToken);
    }

    @Override
    public int hashCode() {
        String str = this.satToken;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        // The token value itself appears in the returned text.
        return MessageUtils.concatThree("VkCheckAccessRequiredData(satToken=", this.satToken, ")");
    }
}
