/*
 * Models a short user profile (id, names, a sex flag, two privacy flags, a photo and a city). It
 * can be built from a JSON object or passed between Android components as a Parcelable. The nested
 * ParcelCreator does both jobs: fromJson maps API keys to fields, and createFromParcel reads
 * values in the exact order writeToParcel writes them. id, both names and photo are required and
 * checked in the constructor, while city may be null.
 */
package com.vk.superapp.api.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.WebImage;

import app.util.text.MessageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WebUserShortInfo implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    public final UserId id;
    public final String firstName;
    public final String lastName;
    public final boolean isFemale;
    public final boolean isClosed;
    public final boolean canAccessClosed;
    public final WebImage photo;
    public final String city;

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * id, first_name and last_name are mandatory, because getLong and getString throw when the
         * key is missing or of the wrong type. The other keys are optional: optInt and optBoolean
         * yield 0 and false when absent, so a missing is_closed means open. Any exception is
         * rethrown unchanged through sneakyThrow, so a JSONException escapes without a throws
         * clause.
         */
        public final WebUserShortInfo fromJson(JSONObject jSONObject) {
            try {
                Intrinsics.checkNotNullParameter(jSONObject, "json");
                long idValue = jSONObject.getLong("id");
                UserId userId = new UserId(idValue);
                String string = jSONObject.getString("first_name");
                Intrinsics.checkNotNullExpressionValue(string, "json.getString(\"first_name\")");
                String string2 = jSONObject.getString("last_name");
                Intrinsics.checkNotNullExpressionValue(string2, "json.getString(\"last_name\")");
                // Only the value 1 sets isFemale; for example, sex 2, sex 0 or a missing key all
                // give false.
                boolean isFemale = jSONObject.optInt("sex") == 1;
                boolean isClosed = jSONObject.optBoolean("is_closed");
                boolean canAccessClosed = jSONObject.optBoolean("can_access_closed");
                WebImage image = WebImage.CREATOR.fromJson("photo_", jSONObject);
                JSONObject optJSONObject = jSONObject.optJSONObject("city");
                // city is null when the city object is absent. When the object is present but has
                // no title, optString returns an empty string rather than null.
                String city = optJSONObject == null ? null : optJSONObject.optString("title");
                return new WebUserShortInfo(userId, string, string2, isFemale, isClosed, canAccessClosed, image, city);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            UserId userId = (UserId) MessageUtils.readParcelableChecked(UserId.class, parcel,
                    "parcel.readParcelable(Us\u2026class.java.classLoader)!!");
            String readString = MessageUtils.readStringChecked(parcel, "parcel.readString()!!");
            String readString2 = MessageUtils.readStringChecked(parcel, "parcel.readString()!!");
            // Starts true and is cleared on a zero byte, which gives the same result as the != 0
            // tests on the two bytes before it.
            boolean canAccessClosed = true;
            boolean isFemale = parcel.readByte() != 0;
            boolean isClosed = parcel.readByte() != 0;
            if (parcel.readByte() == 0) {
                canAccessClosed = false;
            }
            WebImage image = (WebImage) MessageUtils.readParcelableChecked(WebImage.class, parcel,
                    "parcel.readParcelable(We\u2026class.java.classLoader)!!");
            // city is read last with a plain readString, so a null written for it comes back as
            // null.
            return new WebUserShortInfo(userId, readString, readString2, isFemale, isClosed, canAccessClosed, image, parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new WebUserShortInfo[i];
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public WebUserShortInfo(UserId id, String firstName, String lastName, boolean isFemale, boolean isClosed, boolean canAccessClosed, WebImage photo, String city) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(photo, "photo");
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.isFemale = isFemale;
        this.isClosed = isClosed;
        this.canAccessClosed = canAccessClosed;
        this.photo = photo;
        this.city = city;
    }

    /**
     * An empty last name yields the first name alone; for example, "Anna" with "" gives "Anna".
     * Otherwise the first name, a single space and the last name are passed to concatThree.
     */
    public final String getFullName() {
        if (this.lastName.length() == 0) {
            return this.firstName;
        }
        return MessageUtils.concatThree(this.firstName, " ", this.lastName);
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
        if (!(obj instanceof WebUserShortInfo)) {
            return false;
        }
        WebUserShortInfo webUserShortInfo = (WebUserShortInfo) obj;
        if (!Intrinsics.areEqual(this.id, webUserShortInfo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, webUserShortInfo.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, webUserShortInfo.lastName)) {
            return false;
        }
        if (this.isFemale != webUserShortInfo.isFemale) {
            return false;
        }
        if (this.isClosed != webUserShortInfo.isClosed) {
            return false;
        }
        if (this.canAccessClosed != webUserShortInfo.canAccessClosed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo, webUserShortInfo.photo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, webUserShortInfo.city)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        int result = (((((((MessageUtils.hashMix(this.lastName, MessageUtils.hashMix(this.firstName, hashCode, 31), 31) + (this.isFemale ? 1 : 0)) * 31) + (this.isClosed ? 1 : 0)) * 31) + (this.canAccessClosed ? 1 : 0)) * 31) + this.photo.hashCode()) * 31;
        return result + (this.city == null ? 0 : this.city.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WebUserShortInfo(id=");
        sb.append(this.id);
        sb.append(", firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", isFemale=");
        sb.append(this.isFemale);
        sb.append(", isClosed=");
        sb.append(this.isClosed);
        sb.append(", canAccessClosed=");
        sb.append(this.canAccessClosed);
        sb.append(", photo=");
        sb.append(this.photo);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.id, 0);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeByte(this.isFemale ? (byte) 1 : 0);
        parcel.writeByte(this.isClosed ? (byte) 1 : 0);
        parcel.writeByte(this.canAccessClosed ? (byte) 1 : 0);
        parcel.writeParcelable(this.photo, i);
        parcel.writeString(this.city);
    }
}
