/*
 * Wraps a card number string. The constructor accepts only lengths from 16 to 19. Equality and
 * hash follow the stored string.
 */
package com.vk.superapp.welleza.checkout.feature.bind.model;

import app.util.text.MessageUtils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Number implements Serializable {
    public Number(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        int length = value.length();
        // Only the length is tested here. A 15-character string throws, a 16-character one passes,
        // and the characters themselves are not examined.
        if (length < 16 || length > 19) {
            throw new IllegalArgumentException("Card number must have 16..19 digits");
        }
    }

    public final String getValue() {
        return this.value;
    }

    private final String value;

    public String toString() {
        return MessageUtils.concatThree("Number(value=", this.value, ")");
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
        if (!(obj instanceof Number)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Number) obj).value);
    }
}
