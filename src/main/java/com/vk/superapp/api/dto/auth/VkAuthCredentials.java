/*
 * Holds a login and an optional password and moves them across processes as an Android Parcelable.
 * The CREATOR reads the username, requiring it to be present, and then the password, which may be
 * null, in the same order writeToParcel writes them. Two credentials are equal when both strings
 * match, with a null password equal only to another null password. toString lists both fields.
 */
package com.vk.superapp.api.dto.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Модель данных для авторизации пользователя
 * username - Логин
 * password - Пароль
 */
public final class VkAuthCredentials implements Parcelable {

    /**
     * Uses "source" and "dest" as the parameter names in its null checks, so those names show up
     * in exceptions coming from this class.
     */
    public static final Parcelable.Creator<VkAuthCredentials> CREATOR = new Parcelable.Creator<VkAuthCredentials>() {
        @Override
        public VkAuthCredentials createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            String readString = parcel.readString();
            Intrinsics.checkNotNull(readString);
            Intrinsics.checkNotNullExpressionValue(readString, "source.readString()!!");
            // The password is passed straight through, so a null written by writeToParcel comes
            // back as null.
            return new VkAuthCredentials(readString, parcel.readString());
        }

        // android.os.Parcelable.Creator
        @Override
        public VkAuthCredentials[] newArray(int i) {
            return new VkAuthCredentials[i];
        }
    };

    public final String username;
    public final String password;

    /**
     * username must not be null; password may be null.
     */
    public VkAuthCredentials(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        this.username = username;
        this.password = password;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.username);
        parcel.writeString(this.password);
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
        if (!(obj instanceof VkAuthCredentials)) {
            return false;
        }
        VkAuthCredentials vkAuthCredentials = (VkAuthCredentials) obj;
        if (!Intrinsics.areEqual(this.username, vkAuthCredentials.username)) {
            return false;
        }
        return Intrinsics.areEqual(this.password, vkAuthCredentials.password);
    }

    @Override
    public int hashCode() {
        String str = this.password;
        int hashMixed = this.username.hashCode() * 31;
        // The result is 31 times the username's hash, plus the password's hash or 0 when the
        // password is null.
        return hashMixed + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        // Builds the string from the class name, both field labels and both values, password
        // included.
        return MessageUtils.concatFive("VkAuthCredentials(username=", this.username, ", password=", this.password, ")");
    }
}
