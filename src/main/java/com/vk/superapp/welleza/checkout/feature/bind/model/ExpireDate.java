/*
 * Holds a card expiry as a numeric month and year. It is built from two ints or parsed from form
 * text shaped as two digits, a slash and two digits. parse checks that shape, splits on the slash
 * and turns each half into an int. toString writes the month back with zero padding before the
 * slash. Equality and hash use both numbers.
 */
package com.vk.superapp.welleza.checkout.feature.bind.model;

import app.util.text.MessageUtils;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExpireDate implements Serializable {
    public static final ExpireDate Companion = null;

    public ExpireDate(int month, int year) {
        this.month = month;
        this.year = year;
    }

    private final int month;
    private final int year;

    public static final ExpireDate parse(String expireDateFormFormat) {
        Intrinsics.checkNotNullParameter(expireDateFormFormat, "expireDateFormFormat");
        if (!expireDateRegex.matches(expireDateFormFormat)) {
            throw new IllegalArgumentException("Date must have dd/mm format");
        }
        // The regex allows exactly one slash, so the split gives two digit strings. For example,
        // "07/25" becomes [7, 25], and parseInt drops the leading zero.
        Iterable iterable = StringsKt.split(expireDateFormFormat, new String[]{"/"}, false, 0);
        Iterator iterator = iterable.iterator();
        List list;
        for (list = new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)); iterator.hasNext(); ) {
            list.add(Integer.valueOf(Integer.parseInt((String) ((Iterator) iterator).next())));
        }
        // The first number becomes the month and the second becomes the year.
        return new ExpireDate(((java.lang.Number) list.get(0)).intValue(), ((java.lang.Number) list.get(1)).intValue());
    }

    public static final Regex expireDateRegex = new Regex("\\d{2}/\\d{2}");

    public String toString() {
        String string;
        int month = this.month;
        // Months below 10 get a leading "0". For example, month 7 and year 25 print as "07/25".
        if (month < 10) {
            string = MessageUtils.concatSuffixInt("0", month);
        } else {
            string = String.valueOf(month);
        }
        return string + "/" + this.year;
    }

    @Override
    public int hashCode() {
        // month * 31 + year. For example, 7/25 hashes to 217 + 25 = 242.
        return (this.month * 31) + this.year;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpireDate)) {
            return false;
        }
        ExpireDate expireDate = (ExpireDate) obj;
        return this.month == expireDate.month && this.year == expireDate.year;
    }
}
