package com.vk.superapp.welleza.checkout.feature.verification.biometric;

import android.content.Context;
import android.content.SharedPreferences;

import com.vk.dto.common.id.UserId;

/**
 * The payment token saved under the biometric key: its Base64 ciphertext and the cipher's IV, for
 * one user (a token of another user counts as none).
 */
public final class TokenStore {
    public static final String PREFS = "vk_pay_checkout_biometric_token";
    public static final String KEY_USER = "user_id";
    public static final String KEY_DATA = "encrypted_data";
    public static final String KEY_IV = "iv";

    private final SharedPreferences prefs;
    private final String userId;

    public TokenStore(Context context, UserId userId) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.userId = String.valueOf(userId);
    }

    public void saveEncryptedData(String encryptedData, String iv) {
        prefs.edit().putString(KEY_USER, userId).putString(KEY_DATA, encryptedData).putString(KEY_IV, iv).apply();
    }

    /** The saved ciphertext, or null when none is saved for this user. */
    public String getEncryptedData() {
        return userId.equals(prefs.getString(KEY_USER, null)) ? prefs.getString(KEY_DATA, null) : null;
    }
}
