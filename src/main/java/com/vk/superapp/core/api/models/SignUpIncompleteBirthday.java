/*
 * Holds an optional day, month and year of birth, where any missing part is null. serializeTo
 * writes each part as a nullable int and CREATOR reads them back in the same order, so a missing
 * part survives a round trip as null. equals and hashCode cover all three parts, so instances can
 * be compared by value.
 */
package com.vk.superapp.core.api.models;

import com.vk.core.serialize.Serializer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Модель даты рождения
 *
 * @param day день месяца
 * @param month месяц
 * @param year год рождения
 */
public final class SignUpIncompleteBirthday extends Serializer.StreamParcelableAdapter {
    /**
     * Each part is read as a nullable int in the order day, month, year, matching
     * serializeTo.
     */
    public static final Serializer.Creator<SignUpIncompleteBirthday> CREATOR = new Serializer.Creator() {
        @Override
        public SignUpIncompleteBirthday createFromSerializer(@org.jetbrains.annotations.NotNull Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            return new SignUpIncompleteBirthday(s.readNullableInt(), s.readNullableInt(), s.readNullableInt());
        }

        @Override
        public SignUpIncompleteBirthday[] newArray(int size) {
            return new SignUpIncompleteBirthday[size];
        }
    };
    /**
     * No range checks are made, so any int, including values outside the calendar, is stored as
     * given.
     */
    public final Integer day;
    public final Integer month;
    public final Integer year;

    /**
     * Gives an instance with every part null.
     */
    public SignUpIncompleteBirthday() {
        this(null, null, null);
    }

    @Override
    public void serializeTo(@org.jetbrains.annotations.NotNull Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        s.writeNullableInt(day);
        s.writeNullableInt(month);
        s.writeNullableInt(year);
    }

    public SignUpIncompleteBirthday(Integer day, Integer month, Integer year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SignUpIncompleteBirthday)) {
            return false;
        }

        SignUpIncompleteBirthday signUpIncompleteBirthday = (SignUpIncompleteBirthday) other;
        // Each part is compared null-safely, so two missing values are equal while null and 0 are
        // not.
        if (!Intrinsics.areEqual(day, signUpIncompleteBirthday.day)) {
            return false;
        }

        if (!Intrinsics.areEqual(month, signUpIncompleteBirthday.month)) {
            return false;
        }

        if (!Intrinsics.areEqual(year, signUpIncompleteBirthday.year)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer day = this.day;
        // Combines the parts with multiplier 31, counting null as 0: day 1, month 2, year 2000
        // gives (1*31+2)*31+2000 = 3023.
        int result = ((day == null ? 0 : day.hashCode()) * 31);
        Integer month = this.month;
        result = ((result + (month == null ? 0 : month.hashCode())) * 31);
        Integer year = this.year;
        return (result + (year == null ? 0 : year.hashCode()));
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        Integer day = this.day;
        Integer month = this.month;
        Integer year = this.year;

        // Missing parts print as null, for example SignUpIncompleteBirthday(day=5, month=null,
        // year=null).
        return "SignUpIncompleteBirthday(day=" + day + ", month=" + month + ", year=" + year + ")";
    }
}
