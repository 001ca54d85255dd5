/*
 * Holds optional settings for a checkout payment: a hold flag, a required order description, and
 * two nullable strings. These settings travel through Serializer streams and Android parcels.
 * CREATOR reads fields in the same order that serializeTo writes them, and writeToParcel goes
 * through the same stream form. The masked constructor fills in defaults before it delegates to
 * the four-argument constructor, which validates the fields and assigns a fresh uuid.
 */
package com.vk.superapp.api.dto.checkout.model;

import android.os.Parcel;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class VkExtraPaymentOptions implements Serializer.StreamParcelable {
    public static final Serializer.Creator<VkExtraPaymentOptions> CREATOR = new Serializer.Creator<VkExtraPaymentOptions>() {
        @Override
        public VkExtraPaymentOptions createFromSerializer(Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(s, "s");
            boolean needHold = s.readBoolean();
            // The read order is hold flag, description, extra JSON, then receipt, matching
            // serializeTo; a reorder on either side would shift every later field.
            VkOrderDescription uiDescription = (VkOrderDescription) MessageUtils.readStreamParcelable(VkOrderDescription.class, s);
            return new VkExtraPaymentOptions(needHold, uiDescription, s.readString(), s.readString());
        }

        public VkExtraPaymentOptions[] newArray(int i) {
            return new VkExtraPaymentOptions[i];
        }
    };
    public final boolean needHold;
    public final VkOrderDescription uiDescription;
    public final String extraJsonParameters;
    public final String receiptDescription;
    /**
     * Mutable, never serialized, and left out of equals and hashCode. Because CREATOR calls the
     * four-argument constructor, a rebuilt copy gets a new random uuid rather than the sender's.
     */
    public String uuid;

    /**
     * Bit 1 forces needHold to false, and bit 2 selects NoDescription.INSTANCE. Bits 4 and 8 leave
     * extraJsonParameters and receiptDescription null; otherwise the given arguments are used.
     */
    public VkExtraPaymentOptions(boolean needHold, VkOrderDescription uiDescription, String extraJsonParameters, String receiptDescription, int mask) {
        this((mask & 1) != 0 ? false : needHold, (mask & 2) != 0 ? VkOrderDescription.NoDescription.INSTANCE : uiDescription, (mask & 4) != 0 ? (String) null : extraJsonParameters, (mask & 8) != 0 ? (String) null : receiptDescription);
        int extraJsonMask = mask & 4;
        int receiptMask = mask & 8;
    }

    public VkExtraPaymentOptions() {
        // Mask 15 is bits 1, 2, 4 and 8 together, so needHold becomes false, the null description
        // is replaced by NoDescription.INSTANCE before the null check, and both strings stay null.
        this(false, null, null, null, 15);
    }

    public VkExtraPaymentOptions(boolean needHold, VkOrderDescription uiDescription, String extraJsonParameters, String receiptDescription) {
        // Only the description is required; extraJsonParameters and receiptDescription may be
        // null.
        Intrinsics.checkNotNullParameter(uiDescription, "uiDescription");

        this.needHold = needHold;
        this.uiDescription = uiDescription;
        this.extraJsonParameters = extraJsonParameters;
        this.receiptDescription = receiptDescription;
        // Each construction draws a new UUID, so two equal options still carry different uuid
        // values.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        this.uuid = uuid;
    }

    @Override
    public void serializeTo(Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        // The flag is stored as a single byte, 1 for true and 0 for false.
        s.writeByte(this.needHold ? (byte) 1 : (byte) 0);
        s.writeStreamParcelable(this.uiDescription);
        s.writeString(this.extraJsonParameters);
        s.writeString(this.receiptDescription);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The parcel form is the Serializer stream form, so serializeTo defines both.
        Serializer.writeParcel(this, dest);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VkExtraPaymentOptions)) return false;

        VkExtraPaymentOptions options = (VkExtraPaymentOptions) o;

        if (needHold != options.needHold) return false;
        if (!Intrinsics.areEqual(uiDescription, options.uiDescription)) return false;
        if (!Intrinsics.areEqual(extraJsonParameters, options.extraJsonParameters)) return false;
        if (!Intrinsics.areEqual(receiptDescription, options.receiptDescription)) return false;

        return true;
    }

    public int hashCode() {
        boolean hold = this.needHold;
        int result = 1;
        // The flag maps to 1 when true and 0 when false. For true, a description hash h and both
        // strings null, the result is (961 + 31h) * 31, since null strings add 0.
        if (!hold) {
            result = hold ? 1 : 0;
        }
        result = 31 * result;
        result = 31 * (result + uiDescription.hashCode());
        String extra = extraJsonParameters;
        int result2 = (result + (extra == null ? 0 : extra.hashCode())) * 31;
        String receipt = receiptDescription;
        return result2 + (receipt != null ? receipt.hashCode() : 0);
    }

    public String toString() {
        boolean needHold = this.needHold;
        VkOrderDescription uiDescription = this.uiDescription;
        String extraJsonParameters = this.extraJsonParameters;
        // Null strings are appended as they are, without a null check.
        return MessageUtils.appendFour(new StringBuilder().append("VkExtraPaymentOptions(needHold=").append(needHold).append(", uiDescription=").append(uiDescription).append(", extraJsonParameters="), extraJsonParameters, ", receiptDescription=", receiptDescription, ")");
    }
}
