/*
 * Carries a group's id, name, photo url and closed flag, and moves it between Android parcels and
 * a JSON object. The parcel constructor and writeToParcel must keep the same field order.
 * CREATOR's fromJson also fills isMember, which the parcel does not carry.
 */
package com.vk.superapp.api.dto.group;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WebGroup implements Parcelable {
    public final long id;
    public String name;
    public String photo;
    public final int isClosed;
    /** 1 when the signed-in user is a member (the group's "is_member"); 0 otherwise and after a parcel. */
    public int isMember;

    /**
     * Name and photo must be non-null. isClosed is stored as given, with no range check.
     */
    public WebGroup(long id, String name, String photo, int isClosed) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photo, "photo");
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.isClosed = isClosed;
    }

    /**
     * Writes id, name, photo and isClosed in exactly the order the parcel constructor reads them
     * back.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.photo);
        parcel.writeInt(this.isClosed);
    }

    public static final WebGroupCreator CREATOR = new WebGroupCreator(null);

    public WebGroup(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        long id = parcel.readLong();
        String name = parcel.readString();
        // A null string read here throws, so the parcel must hold non-null name and photo strings
        // at these positions, as writeToParcel writes them.
        Intrinsics.checkNotNull(name);
        Intrinsics.checkNotNullExpressionValue(name, "parcel.readString()!!");
        String photo = parcel.readString();
        Intrinsics.checkNotNull(photo);
        Intrinsics.checkNotNullExpressionValue(photo, "parcel.readString()!!");
        int isClosed = parcel.readInt();
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.isClosed = isClosed;
    }

    public int describeContents() {
        return 0;
    }

    public static final class WebGroupCreator implements Creator {
        public WebGroupCreator(DefaultConstructorMarker marker) {
        }

        public final WebGroup fromJson(JSONObject json) {
            Intrinsics.checkNotNullParameter(json, "gr");
            // optLong, optString and optInt fall back to 0 or "" for missing keys, so JSON without
            // "photo_100" still yields a group, one with an empty photo.
            long optLong = json.optLong("id");
            String name = json.optString("name");
            Intrinsics.checkNotNullExpressionValue(name, "gr.optString(\"name\")");
            String photo = json.optString("photo_100");
            Intrinsics.checkNotNullExpressionValue(photo, "gr.optString(\"photo_100\")");
            WebGroup group = new WebGroup(optLong, name, photo, json.optInt("is_closed"));
            group.isMember = json.optInt("is_member");
            return group;
        }

        public WebGroup createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebGroup(parcel);
        }

        public WebGroup[] newArray(int size) {
            return new WebGroup[size];
        }
    }
}
