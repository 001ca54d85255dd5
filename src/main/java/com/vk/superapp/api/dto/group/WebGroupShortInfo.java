/*
 * Wraps a WebGroup together with a screen name, type, description, member count, membership and
 * closed flags, and an image in several sizes. It can be parceled or written out as a JSON object.
 * The parcel writer and the creator's reader must keep the same field order. Equality, hash and
 * text form all cover all eight fields.
 */
package com.vk.superapp.api.dto.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebImageSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WebGroupShortInfo implements Parcelable {
    /**
     * Supplies the id and name that toJson writes. Its own isClosed and isMember are separate from
     * the fields below, and toJson reads only the outer ones.
     */
    public final WebGroup info;
    public final String screenName;
    public final int isClosed;
    public final String type;
    public final int isMember;
    public final String description;
    public final int membersCount;
    public final WebImage photo;

    /**
     * All reference arguments must be non-null. The int flags are stored as given.
     */
    public WebGroupShortInfo(WebGroup info, String screenName, int isClosed, String type, int isMember, String description, int membersCount, WebImage photo) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(photo, "photo");
        this.info = info;
        this.screenName = screenName;
        this.isClosed = isClosed;
        this.type = type;
        this.isMember = isMember;
        this.description = description;
        this.membersCount = membersCount;
        this.photo = photo;
    }

    /**
     * Order is info, screenName, isClosed, type, isMember, description, membersCount, photo. info
     * and photo are nested parcelables, so the creator needs their class loaders to read them
     * back.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.info, flags);
        parcel.writeString(this.screenName);
        parcel.writeInt(this.isClosed);
        parcel.writeString(this.type);
        parcel.writeInt(this.isMember);
        parcel.writeString(this.description);
        parcel.writeInt(this.membersCount);
        parcel.writeParcelable(this.photo, flags);
    }

    public static final WebGroupShortInfoCreator CREATOR = new WebGroupShortInfoCreator(null);

    public int describeContents() {
        return 0;
    }

    /**
     * Compares all eight fields, with info and photo compared by their equals. The WebGroup shown
     * here defines no equals of its own, so two infos match only when they are the same instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebGroupShortInfo)) {
            return false;
        }
        WebGroupShortInfo webGroupShortInfo = (WebGroupShortInfo) obj;
        if (!Intrinsics.areEqual(this.info, webGroupShortInfo.info) || !Intrinsics.areEqual(this.screenName, webGroupShortInfo.screenName) || this.isClosed != webGroupShortInfo.isClosed || !Intrinsics.areEqual(this.type, webGroupShortInfo.type) || this.isMember != webGroupShortInfo.isMember || !Intrinsics.areEqual(this.description, webGroupShortInfo.description) || this.membersCount != webGroupShortInfo.membersCount || !Intrinsics.areEqual(this.photo, webGroupShortInfo.photo)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field in with multiplier 31 in the order equals checks them: h = info·31 +
     * screenName, then h·31 + isClosed, and so on. Int overflow simply wraps.
     */
    public int hashCode() {
        return (((((((((((((this.info.hashCode() * 31) + this.screenName.hashCode()) * 31) + this.isClosed) * 31) + this.type.hashCode()) * 31) + this.isMember) * 31) + this.description.hashCode()) * 31) + this.membersCount) * 31) + this.photo.hashCode();
    }

    public String toString() {
        return "WebGroupShortInfo(info=" + this.info + ", screenName=" + this.screenName + ", isClosed=" + this.isClosed + ", type=" + this.type + ", isMember=" + this.isMember + ", description=" + this.description + ", membersCount=" + this.membersCount + ", photo=" + this.photo + ')';
    }

    /**
     * Writes the keys id, name, screen_name, is_closed, type, description and members_count. It
     * adds is_member only when withMembership is true, then one photo key per image size.
     */
    public final JSONObject toJson(boolean withMembership) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", this.info.id);
            json.put("name", this.info.name);
            json.put("screen_name", this.screenName);
            json.put("is_closed", this.isClosed);
            json.put("type", this.type);
            json.put("description", this.description);
            json.put("members_count", this.membersCount);
            if (withMembership) {
                json.put("is_member", this.isMember);
            }
            // Each image size becomes a key "photo_" + width, so width 100 gives "photo_100", the
            // key WebGroup.fromJson reads. If two sizes share a width, the later url wins.
            for (WebImageSize webImageSize : this.photo.sizes) {
                json.put("photo_" + webImageSize.width, webImageSize.url);
            }
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static final class WebGroupShortInfoCreator implements Creator {
        public WebGroupShortInfoCreator(DefaultConstructorMarker marker) {
        }

        /**
         * Reads fields in writeToParcel's order. A null string or parcelable where writeToParcel
         * puts a non-null value throws instead of yielding a partial object.
         */
        public WebGroupShortInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // WebGroup's class loader lets the parcel find the nested WebGroup's CREATOR.
            WebGroup group = parcel.readParcelable(WebGroup.class.getClassLoader());
            Intrinsics.checkNotNull(group);
            Intrinsics.checkNotNullExpressionValue(group, "parcel.readParcelable(We\u2026class.java.classLoader)!!");
            String screenName = parcel.readString();
            Intrinsics.checkNotNull(screenName);
            Intrinsics.checkNotNullExpressionValue(screenName, "parcel.readString()!!");
            int isClosed = parcel.readInt();
            String type = parcel.readString();
            Intrinsics.checkNotNull(type);
            Intrinsics.checkNotNullExpressionValue(type, "parcel.readString()!!");
            int isMember = parcel.readInt();
            String description = parcel.readString();
            Intrinsics.checkNotNull(description);
            Intrinsics.checkNotNullExpressionValue(description, "parcel.readString()!!");
            int membersCount = parcel.readInt();
            WebImage photo = parcel.readParcelable(WebImage.class.getClassLoader());
            Intrinsics.checkNotNull(photo);
            Intrinsics.checkNotNullExpressionValue(photo, "parcel.readParcelable(We\u2026class.java.classLoader)!!");
            return new WebGroupShortInfo(group, screenName, isClosed, type, isMember, description, membersCount, photo);
        }

        public WebGroupShortInfo[] newArray(int size) {
            return new WebGroupShortInfo[size];
        }
    }
}
