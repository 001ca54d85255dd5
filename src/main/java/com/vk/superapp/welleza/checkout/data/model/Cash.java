/*
 * A cash pay method with the fixed id "cash". It sorts first in PayMethodData's order.
 */
package com.vk.superapp.welleza.checkout.data.model;

public final class Cash extends PayMethodData {

    public static final Cash INSTANCE = new Cash();

    public Cash() {
        super(null);
    }

    @Override
    public String getMethodId() {
        return "cash";
    }
}
