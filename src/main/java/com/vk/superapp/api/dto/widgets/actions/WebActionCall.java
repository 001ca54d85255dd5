/*
 * Describes a widget action that places a call to a peer identified only by an int peerId. It is
 * Parcelable and compares, hashes and prints by that one value.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActionCall extends WebAction {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    public final int peerId;

    /**
     * Rebuilds instances through the Parcel constructor; the marker argument to its constructor is
     * unused and passed null.
     */
    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionCall(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new WebActionCall[i];
        }
    }

    public WebActionCall(int peerId) {
        this.peerId = peerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebActionCall)) {
            return false;
        }
        if (this.peerId != ((WebActionCall) obj).peerId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash; for example, peerId 42 hashes to 42, so equal ids always give
        // equal hashes.
        return this.peerId;
    }

    @Override
    public String toString() {
        return MessageUtils.concatInt("WebActionCall(peerId=", this.peerId, ")");
    }

    /**
     * Reads the single int that writeToParcel writes, so the parcel must be positioned at this
     * object's data.
     */
    public WebActionCall(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        int readInt = parcel.readInt();
        this.peerId = readInt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.peerId);
    }
}
