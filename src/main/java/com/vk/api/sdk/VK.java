package com.vk.api.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import app.kit.auth.ApiManagerHandler;
import app.sdk.api.core.ApiParams;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.core.api.SuperappApiManager;

/**
 * The app-wide API session: the config, the manager built from it, and the signed-in user's
 * token kept in shared preferences.
 */
public final class VK {
    private static final String PREFS = "vk_api_session";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_SECRET = "secret";

    private static volatile VKApiManager apiManager;
    private static volatile VKApiCredentials session = VKApiCredentials.EMPTY;
    private static volatile UserId userId = UserId.DEFAULT;

    private VK() {
    }

    /**
     * Builds the manager from the config (a super-app one, which the anonymous token's request runs
     * with); its calls carry the saved token of the session, and a token that the server refuses
     * signs the session out (ApiManagerHandler).
     */
    public static synchronized void setConfig(ApiParams config) {
        SharedPreferences prefs = prefs(config.context);
        session = new VKApiCredentials(prefs.getString(KEY_ACCESS_TOKEN, ""), prefs.getString(KEY_SECRET, null));
        userId = new UserId(prefs.getLong(KEY_USER_ID, 0L));
        VKApiManager manager = new SuperappApiManager(config);
        manager.setCredentialsProvider(() -> session);
        manager.credentialsListener = new ApiManagerHandler(config.context);
        apiManager = manager;
    }

    public static VKApiManager getApiManager() {
        VKApiManager manager = apiManager;
        if (manager == null) {
            throw new IllegalStateException("VK.setConfig was not called");
        }
        return manager;
    }

    /** Makes the token the session's one; with store, it is kept for later runs too. */
    public static void saveAccessToken(Context context, UserId userId, String accessToken, String secret, boolean store) {
        session = new VKApiCredentials(accessToken, secret);
        VK.userId = userId;
        if (store) {
            prefs(context).edit()
                    .putLong(KEY_USER_ID, userId.value)
                    .putString(KEY_ACCESS_TOKEN, accessToken)
                    .putString(KEY_SECRET, secret)
                    .apply();
        }
    }

    public static boolean isLoggedIn() {
        return session.getAccessToken().length() > 0;
    }

    public static UserId getUserId() {
        return userId;
    }

    public static void logout(Context context) {
        session = VKApiCredentials.EMPTY;
        userId = UserId.DEFAULT;
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
