/*
 * Holds a message's text, payload and showConfirmation flag as a Parcelable value, and serves as
 * the nested message inside WebActionSendMessage. writeToParcel writes text, then payload, then
 * the flag as an int, and the Parcel constructor reads them back in the same order. Both strings
 * may be null, and equals, hashCode and toString accept nulls.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebMessage implements Parcelable {
    public static final ParcelCreator CREATOR;

    public final String text;
    public final String payload;
    public final boolean showConfirmation;


    public WebMessage(String text, String payload, boolean showConfirmation) {

        this.text = text;
        this.payload = payload;
        this.showConfirmation = showConfirmation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");


        parcel.writeString(this.text);
        parcel.writeString(this.payload);
        // The flag travels as 1 for true and 0 for false.
        parcel.writeInt(this.showConfirmation ? 1 : 0);
    }

    public WebMessage(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");


        String text = parcel.readString();
        String payload = parcel.readString();
        // Only 1 maps back to true; any other int read at this position becomes false.
        boolean showConfirmation = parcel.readInt() == 1;

        this.text = text;
        this.payload = payload;
        this.showConfirmation = showConfirmation;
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
        if (!(obj instanceof WebMessage)) {
            return false;
        }

        WebMessage webMessage = (WebMessage) obj;
        // areEqual compares possibly null strings without throwing.
        if (!Intrinsics.areEqual(this.text, webMessage.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, webMessage.payload)) {
            return false;
        }
        if (this.showConfirmation != webMessage.showConfirmation) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 0 so that a null payload adds nothing to the hash.
        int hashCode = 0;
        String text = this.text;
        int hashCode2 = (text == null ? 0 : text.hashCode()) * 31;
        String payload = this.payload;
        if (payload != null) {
            hashCode = payload.hashCode();
        }
        int hashCode3 = (hashCode2 + hashCode) * 31;
        boolean showConfirmation = this.showConfirmation;
        if (showConfirmation) {
            showConfirmation = true;
        }
        // The flag adds 1 when true and 0 when false; for example, null text, null payload and
        // true give (0 * 31 + 0) * 31 + 1 = 1.
        return hashCode3 + (showConfirmation ? 1 : 0);
    }

    @Override
    public String toString() {
        String text = this.text;
        String payload = this.payload;
        boolean showConfirmation = this.showConfirmation;
        StringBuilder sb = new StringBuilder();
        sb.append("WebMessage(text=");
        sb.append(text);
        sb.append(", payload=");
        sb.append(payload);
        sb.append(", showConfirmation=");
        sb.append(showConfirmation);
        sb.append(')');
        return sb.toString();
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebMessage(parcel);
        }

        public Object[] newArray(int size) {
            return new WebMessage[size];
        }
    }

    static {
        CREATOR = new ParcelCreator(null);
    }
}
