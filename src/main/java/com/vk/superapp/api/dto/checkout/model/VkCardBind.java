package com.vk.superapp.api.dto.checkout.model;

import java.util.Locale;

import org.json.JSONObject;

/**
 * A card bound to the user's payment account, as the pay-methods answer lists it.
 */
public final class VkCardBind {
    public final String id;
    public final String cardMask;
    public final String expDate;
    public final CardType issuer;

    public VkCardBind(JSONObject json) {
        this.id = json.optString("bind_id");
        this.cardMask = json.optString("card_mask");
        this.expDate = json.optString("exp_date");
        this.issuer = CardType.parse(json.optString("card_type"));
    }

    /** Card payment system; a missing or unknown one is UNKNOWN. */
    public enum CardType {
        MASTERCARD,
        VISA,
        MIR,
        JCB,
        AMERICAN_EXPRESS,
        DINERS,
        UNION,
        DISCOVER,
        UNKNOWN;

        public static CardType parse(String type) {
            for (CardType value : values()) {
                if (value.name().equals(type.toUpperCase(Locale.ROOT))) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }
}
