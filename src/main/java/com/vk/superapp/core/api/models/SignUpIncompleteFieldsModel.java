/*
 * Carries the registration fields that are still incomplete, here only an optional birthday.
 * fromJson builds it from a JSON object and maps absent values to null. The model travels through
 * Serializer streams by nesting the birthday's own serialized form. equals, hashCode and toString
 * delegate to the birthday, with null treated as a value of its own.
 */
package com.vk.superapp.core.api.models;

import com.vk.core.serialize.Serializer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Модель незаполненных полей регистрации
 *
 * @param birthday дата рождения
 */
public final class SignUpIncompleteFieldsModel extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<SignUpIncompleteFieldsModel> CREATOR = new Serializer.Creator() {
        @Override
        public SignUpIncompleteFieldsModel createFromSerializer(@org.jetbrains.annotations.NotNull Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // The birthday is read back as a nested stream parcelable using its own class's
            // loader, mirroring writeStreamParcelable in serializeTo.
            return new SignUpIncompleteFieldsModel((SignUpIncompleteBirthday) s.readStreamParcelable(SignUpIncompleteBirthday.class.getClassLoader()));
        }

        @Override
        public SignUpIncompleteFieldsModel[] newArray(int size) {
            return new SignUpIncompleteFieldsModel[size];
        }
    };
    public final SignUpIncompleteBirthday birthday;

    public SignUpIncompleteFieldsModel(SignUpIncompleteBirthday birthday) {
        this.birthday = birthday;
    }

    @org.jetbrains.annotations.NotNull
    public static final SignUpIncompleteFieldsModel fromJson(@org.jetbrains.annotations.NotNull JSONObject jo) {
        Intrinsics.checkNotNullParameter(jo, "jo");
        // optJSONObject gives null when the key is missing or does not hold an object. In that
        // case the model gets a null birthday rather than a birthday whose parts are all null.
        JSONObject json = jo.optJSONObject("birthday");
        SignUpIncompleteBirthday birthday = null;
        if (json != null) {
            Intrinsics.checkNotNullParameter(json, "json");
            // optInt returns -1 for a missing or unparsable value, and the next lines turn -1 into
            // null; so {"day":5} yields day 5 with month and year null, and an explicit -1 in the
            // JSON is also read as missing.
            Integer dayInt = Integer.valueOf(json.optInt("day", -1));
            Integer monthInt = Integer.valueOf(json.optInt("month", -1));
            Integer yearInt = Integer.valueOf(json.optInt("year", -1));
            Integer day = dayInt.intValue() != -1 ? dayInt : null;
            Integer month = monthInt.intValue() != -1 ? monthInt : null;
            Integer year = yearInt.intValue() != -1 ? yearInt : null;
            birthday = new SignUpIncompleteBirthday(day, month, year);
        }

        return new SignUpIncompleteFieldsModel(birthday);
    }

    @Override
    public void serializeTo(@org.jetbrains.annotations.NotNull Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        s.writeStreamParcelable(birthday);
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SignUpIncompleteFieldsModel)) {
            return false;
        }

        SignUpIncompleteFieldsModel signUpIncompleteFieldsModel = (SignUpIncompleteFieldsModel) other;
        if (!Intrinsics.areEqual(birthday, signUpIncompleteFieldsModel.birthday)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SignUpIncompleteBirthday birthday = this.birthday;
        // A null birthday hashes to 0.
        return (birthday == null ? 0 : birthday.hashCode());
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        SignUpIncompleteBirthday birthday = this.birthday;

        return "SignUpIncompleteFieldsModel(birthday=" + birthday + ")";
    }
}
