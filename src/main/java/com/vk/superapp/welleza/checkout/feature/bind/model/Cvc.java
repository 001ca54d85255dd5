/*
 * Wraps a card security code. The constructor rejects any string that is not exactly three digits,
 * so every instance that exists holds such a value. Equality and hash follow that string.
 */
package com.vk.superapp.welleza.checkout.feature.bind.model;

import app.util.text.MessageUtils;

import java.io.Serializable;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class Cvc implements Serializable {
    /**
     * Regex.matches tests the whole string, not a part of it.
     */
    public static final Regex cvcRegex = new Regex("\\d{3}");

    public Cvc(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        // So "12", "1234" and "12a" all throw, while "042" passes and keeps its leading zero
        // because it stays a string.
        if (!cvcRegex.matches(value)) {
            throw new IllegalArgumentException("Cvc must have only 3 digits");
        }
    }

    public final String getValue() {
        return this.value;
    }

    private final String value;

    public String toString() {
        return MessageUtils.concatThree("Cvc(value=", this.value, ")");
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cvc)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Cvc) obj).value);
    }
}
