package com.vk.superapp.api.dto.checkout.model;

import org.json.JSONObject;

/**
 * The user's wallet as the pay-methods answer gives it: PIN attempts made and allowed, whether
 * it is blocked and for how many seconds.
 */
public final class WelleZaWallet {
    public final int attempts;
    public final int maxAttempts;
    public final boolean isBlocked;
    public final int timeoutSeconds;

    public WelleZaWallet(JSONObject json) {
        this.attempts = json.optInt("attempts");
        this.maxAttempts = json.optInt("max_attempts");
        this.isBlocked = json.optBoolean("is_blocked");
        this.timeoutSeconds = json.optInt("timeout");
    }
}
