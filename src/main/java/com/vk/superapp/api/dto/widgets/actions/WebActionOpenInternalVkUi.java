/*
 * Represents a widget action that opens an internal screen addressed by a required url string. It
 * is Parcelable with the url as its only content, and equals, hashCode and toString all depend on
 * that url alone.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActionOpenInternalVkUi extends WebAction {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    /**
     * Never null, because both constructors check it.
     */
    public final String url;

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionOpenInternalVkUi(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new WebActionOpenInternalVkUi[i];
        }
    }

    public WebActionOpenInternalVkUi(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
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
        if (!(obj instanceof WebActionOpenInternalVkUi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, ((WebActionOpenInternalVkUi) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the url's String hash directly, which keeps it consistent with equals comparing
        // only the url.
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return MessageUtils.concatThree("WebActionOpenInternalVkUi(url=", this.url, ")");
    }

    /**
     * Reads the single string written by writeToParcel. A null there fails instead of creating an
     * instance with no url.
     */
    public WebActionOpenInternalVkUi(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()!!");
        Intrinsics.checkNotNullParameter(readString, "url");
        this.url = readString;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.url);
    }
}
