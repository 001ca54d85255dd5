/*
 * Describes an action that sends a WebMessage to a peer named by an int id, and carries it through
 * Android Parcels. writeToParcel writes peerId and then the message as a nested Parcelable. The
 * Parcel constructor reads them back in that same order, so the two must change together. The
 * nested message is rebuilt through WebMessage's own CREATOR, and equality and hashing combine
 * both fields.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActionSendMessage extends WebAction {
    public static final ParcelCreator CREATOR;

    public final int peerId;
    public final WebMessage message;


    public WebActionSendMessage(int peerId, WebMessage message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");

        this.peerId = peerId;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The int goes first because the Parcel constructor reads it first; changing the order on
        // one side only would misread the bytes.
        parcel.writeInt(peerId);
        // writeParcelable records the class name before WebMessage's own fields, so the reader can
        // locate WebMessage.CREATOR.
        parcel.writeParcelable(message, flags);
    }

    public WebActionSendMessage(Parcel parcel) {
        super();
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        int peerId = parcel.readInt();
        // The class loader lets the framework find the WebMessage class named in the parcel; a
        // null message written earlier comes back as null and fails the check below.
        Object parcelable = parcel.readParcelable(WebMessage.class.getClassLoader());
        Intrinsics.checkNotNull(parcelable);
        Intrinsics.checkNotNullExpressionValue(parcelable, "parcel.readParcelable(We\u2026class.java.classLoader)!!");
        Intrinsics.checkNotNullParameter((WebMessage) parcelable, "message");

        this.peerId = peerId;
        this.message = (WebMessage) parcelable;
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
        if (!(obj instanceof WebActionSendMessage)) {
            return false;
        }
        WebActionSendMessage webActionSendMessage = (WebActionSendMessage) obj;
        if (this.peerId != webActionSendMessage.peerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, webActionSendMessage.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.peerId);
        // Uses the 31-based combination: peerId 5 and a message hash h give h + 5 * 31 = h + 155.
        return this.message.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        int peerId = this.peerId;
        WebMessage webMessage = this.message;
        StringBuilder sb = new StringBuilder();
        sb.append("WebActionSendMessage(peerId=");
        sb.append(peerId);
        sb.append(", message=");
        sb.append(webMessage);
        sb.append(')');
        return sb.toString();
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionSendMessage(parcel);
        }

        public Object[] newArray(int size) {
            return new WebActionSendMessage[size];
        }
    }


    static {
        CREATOR = new ParcelCreator(null);
    }
}
