/*
 * Checkout payment methods, each paired with the string getValue returns; for example, NEW_CARD
 * gives "card_data" and WALLET_NEW_CARD gives "wallet_card_data".
 */
package com.vk.superapp.api.dto.checkout.model;

public enum VkCheckoutPayMethod {
    WALLET("wallet"),
    WALLET_BIND_ID("wallet_bind_id"),
    WALLET_NEW_CARD("wallet_card_data"),
    BIND_ID("bind_id"),
    NEW_CARD("card_data"),
    TOKEN("token");

    private final String value;

    VkCheckoutPayMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
