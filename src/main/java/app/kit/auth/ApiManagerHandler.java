package app.kit.auth;

import android.content.Context;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCredentialsListener;
import com.vk.api.sdk.exceptions.VKApiExecutionException;

/**
 * Signs the session out when the server refuses a token that a call carried: the saved token is
 * no longer good.
 */
public final class ApiManagerHandler implements VKApiCredentialsListener {
    private final Context context;

    public ApiManagerHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCredentialsInvalid(VKApiExecutionException error) {
        if (error.isExpiredTokenError() && VK.isLoggedIn()) {
            VK.logout(context);
        }
    }
}
