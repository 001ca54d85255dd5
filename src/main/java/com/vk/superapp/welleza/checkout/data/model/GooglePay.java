/*
 * A Google Pay pay method with the fixed id "google". It sorts third in PayMethodData's order.
 */
package com.vk.superapp.welleza.checkout.data.model;

public final class GooglePay extends PayMethodData {

    public static final GooglePay INSTANCE = new GooglePay();

    public GooglePay() {
        super(null);
    }

    @Override
    public String getMethodId() {
        return "google";
    }
}
