/*
 * Immutable pair of a user id and a phone number that travels through the Serializer stream format
 * and, through writeToParcel, through Android parcels. serializeTo writes the UserId as a
 * parcelable and then the phone number, and CREATOR.createFromSerializer reads them back in that
 * same order, so the two must change together. Both fields must be non-null: the constructor
 * throws on null, and equals and hashCode use both fields.
 */
package com.vk.superapp.welleza.checkout.data;

import android.os.Parcel;

import com.vk.core.serialize.Serializer;
import com.vk.dto.common.id.UserId;

import app.util.text.MessageUtils;


import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class VkCheckoutUserInfo implements Serializer.StreamParcelable {

	public final UserId vkId;

	public final String phoneNumber;
	/**
	 * Rebuilds an instance from a stream. A null phone number read back fails checkNotNull, and a
	 * null UserId fails the constructor's check, so a partial record never becomes an object.
	 */
	public static final Serializer.Creator<VkCheckoutUserInfo> CREATOR = new Serializer.Creator<VkCheckoutUserInfo>() {
		@Override
		public VkCheckoutUserInfo createFromSerializer(Serializer serializer) {
			Intrinsics.checkNotNullParameter(serializer, "s");
			Intrinsics.checkNotNullParameter(serializer, "s");
			UserId userId = (UserId) MessageUtils.readParcelable(UserId.class, serializer);
			String phoneNumber = serializer.readString();
			Intrinsics.checkNotNull(phoneNumber);
			return new VkCheckoutUserInfo(userId, phoneNumber);
		}

		@Override
		public VkCheckoutUserInfo[] newArray(int size) {
			return new VkCheckoutUserInfo[size];
		}
	};

	public VkCheckoutUserInfo(UserId vkId, String phoneNumber) {
		Intrinsics.checkNotNullParameter(vkId, "vkId");
		Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
		this.vkId = vkId;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void serializeTo(Serializer serializer) throws IOException {
		Intrinsics.checkNotNullParameter(serializer, "s");
		serializer.writeParcelable(this.vkId);
		serializer.writeString(this.phoneNumber);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Serializer.writeParcel(this, parcel);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof VkCheckoutUserInfo)) {
			return false;
		}
		VkCheckoutUserInfo vkCheckoutUserInfo = (VkCheckoutUserInfo) other;
		if (!Intrinsics.areEqual(this.vkId, vkCheckoutUserInfo.vkId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.phoneNumber, vkCheckoutUserInfo.phoneNumber)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Computes vkId's hash times 31 plus phoneNumber's hash, which covers the same two fields
		// that equals compares.
		return this.phoneNumber.hashCode() + (this.vkId.hashCode() * 31);
	}

	@Override
	public String toString() {
		UserId userId = this.vkId;
		String str = this.phoneNumber;
		return "VkCheckoutUserInfo(vkId=" + userId + ", phoneNumber=" + str + ")";
	}
}
