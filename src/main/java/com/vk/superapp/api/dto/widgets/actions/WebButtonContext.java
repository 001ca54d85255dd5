/*
 * Holds a long objectId and two nullable strings, originalUrl and viewUrl, as a Parcelable value.
 * writeToParcel writes objectId, originalUrl and then viewUrl, and the Parcel constructor reads
 * them in the same order, so the two must stay aligned. Neither string is null-checked anywhere,
 * and equals, hashCode and toString all treat null as an ordinary value.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebButtonContext implements Parcelable {
    public static final ParcelCreator CREATOR;

    public final long objectId;
    /**
     * May be null; writeString and readString carry a null through the parcel unchanged.
     */
    public final String originalUrl;
    public final String viewUrl;


    public WebButtonContext(long objectId, String originalUrl, String viewUrl) {

        this.objectId = objectId;
        this.originalUrl = originalUrl;
        this.viewUrl = viewUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");


        // This field order is the wire format that the Parcel constructor reads back.
        parcel.writeLong(this.objectId);
        parcel.writeString(this.originalUrl);
        parcel.writeString(this.viewUrl);
    }

    public WebButtonContext(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");


        // Must read in exactly the order writeToParcel wrote: the long, then the two strings.
        long objectId = parcel.readLong();
        String originalUrl = parcel.readString();
        String viewUrl = parcel.readString();

        this.objectId = objectId;
        this.originalUrl = originalUrl;
        this.viewUrl = viewUrl;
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
        if (!(obj instanceof WebButtonContext)) {
            return false;
        }
        WebButtonContext webButtonContext = (WebButtonContext) obj;
        if (this.objectId != webButtonContext.objectId) {
            return false;
        }
        // areEqual treats two nulls as equal, so instances whose URLs are both null on each side
        // still compare equal.
        if (!Intrinsics.areEqual(this.originalUrl, webButtonContext.originalUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewUrl, webButtonContext.viewUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (hash(objectId) * 31 + hash(originalUrl)) * 31 + hash(viewUrl), with 0 for a
        // null string; for example, objectId 1 with both URLs null gives (1 * 31 + 0) * 31 + 0 =
        // 961.
        int hashCode = Long.hashCode(this.objectId) * 31;
        String originalUrl = this.originalUrl;
        int viewUrlHash = 0;
        int hashCode2 = (hashCode + (originalUrl == null ? 0 : originalUrl.hashCode())) * 31;
        String viewUrl = this.viewUrl;
        if (viewUrl != null) {
            viewUrlHash = viewUrl.hashCode();
        }
        return hashCode2 + viewUrlHash;
    }

    @Override
    public String toString() {
        long objectId = this.objectId;
        String originalUrl = this.originalUrl;
        String viewUrl = this.viewUrl;
        StringBuilder sb = new StringBuilder();
        sb.append("WebButtonContext(objectId=");
        sb.append(objectId);
        sb.append(", originalUrl=");
        sb.append(originalUrl);
        sb.append(", viewUrl=");
        sb.append(viewUrl);
        sb.append(")");
        return sb.toString();
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebButtonContext(parcel);
        }

        public Object[] newArray(int size) {
            return new WebButtonContext[size];
        }
    }


    static {
        CREATOR = new ParcelCreator(null);
    }
}
