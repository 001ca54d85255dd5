/*
 * Represents a widget action carrying a string payload, sent across processes as a Parcelable
 * whose only content is that payload. The class is not declared final, so it can be subclassed.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class WebActionCallback extends WebAction {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    /**
     * Never null, because both constructors reject null.
     */
    public final String payload;

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionCallback(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new WebActionCallback[i];
        }
    }

    public WebActionCallback(String payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the one string that writeToParcel writes. A null string in the parcel fails at
     * checkNotNull rather than producing a callback without a payload.
     */
    public WebActionCallback(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()!!");
        Intrinsics.checkNotNullParameter(readString, "payload");
        this.payload = readString;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.payload);
    }
}
