/*
 * Represents a widget action that opens an app section identified by a required sectionId string.
 * It is Parcelable and uses that id alone for equality, hashing and its text form.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WebActionOpenSection extends WebAction {
    /**
     * An anonymous creator that delegates to the Parcel constructor and returns typed arrays from
     * newArray.
     */
    public static final Parcelable.Creator<WebActionOpenSection> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionOpenSection(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new WebActionOpenSection[i];
        }
    };
    public final String sectionId;

    public WebActionOpenSection(String sectionId) {
        Intrinsics.checkNotNullParameter(sectionId, "sectionId");
        this.sectionId = sectionId;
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
        if (!(obj instanceof WebActionOpenSection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionId, ((WebActionOpenSection) obj).sectionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the id's String hash, which keeps it consistent with equals comparing only
        // sectionId.
        return this.sectionId.hashCode();
    }

    @Override
    public String toString() {
        return MessageUtils.concatThree("WebActionOpenSection(sectionId=", this.sectionId, ")");
    }

    /**
     * Reads the single string that writeToParcel writes. A null value in the parcel fails at
     * checkNotNull instead of producing an instance with no section.
     */
    public WebActionOpenSection(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()!!");
        Intrinsics.checkNotNullParameter(readString, "sectionId");
        this.sectionId = readString;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.sectionId);
    }
}
