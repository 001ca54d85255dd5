/*
 * Wraps a single non-null payload string as a WebAction that Android can parcel. writeToParcel
 * writes the payload as one string, and the Parcel constructor reads it back; CREATOR connects the
 * framework to that constructor. No equals, hashCode or toString is declared in this class.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActionShareMe extends WebAction {
    public static final ParcelCreator CREATOR;

    public final String payload;


    public WebActionShareMe(String payload) {
        super();
        Intrinsics.checkNotNullParameter(payload, "payload");

        this.payload = payload;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.payload);
    }

    public WebActionShareMe(Parcel parcel) {
        super();
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        String payload = parcel.readString();
        // A parcel with a null string at this position fails here rather than producing an
        // instance with a null payload.
        Intrinsics.checkNotNull(payload);
        Intrinsics.checkNotNullExpressionValue(payload, "parcel.readString()!!");
        Intrinsics.checkNotNullParameter(payload, "payload");

        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionShareMe(parcel);
        }

        public Object[] newArray(int size) {
            return new WebActionShareMe[size];
        }
    }


    static {
        CREATOR = new ParcelCreator(null);
    }
}
