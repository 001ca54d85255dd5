/*
 * Follows the same flow as BaseOAuthPresenter for Sber sign-in. onCreate starts the funnel tracker
 * on the OAUTH_SBER screen and launches the Sber auth. onActivityResult lets VkSberOauthManager
 * parse the result. A Success passes its auth code and code verifier to onAuthCode, and a Fail
 * logs the failure and reports the shared network error string through onError.
 */
package app.auth.oauth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.auth.oauth.OAuthLauncher;

import com.my.mygamesapp.R;
import com.vk.auth.oauth.VkOAuthServicePresenter;
import com.vk.auth.oauth.sber.VkSberAuthResult;
import com.vk.auth.oauth.sber.VkSberOauthManager;
import com.vk.stat.scheme.SchemeStat;

import java.util.Objects;

public abstract class BaseSberOAuthPresenter implements OAuthHandler {

    public final OAuthLauncher oauthManager;
    public final Context context;
    public final OAuthFunnelTracker funnelTracker;

    public BaseSberOAuthPresenter(OAuthLauncher oauthManager, Context context) {
        this.oauthManager = oauthManager;
        this.context = context;
        this.funnelTracker = new OAuthFunnelTracker(SchemeStat.EventScreen.OAUTH_SBER);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception, including a cast failure when this is not a VkOAuthServicePresenter.AuthCodeStrategy,
        // makes the result count as unhandled.
        try {
            VkSberAuthResult result = VkSberOauthManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
            // Only Success and Fail trigger a callback and a funnel log. Any other result that is
            // not Invalid is still reported as handled below.
            if (result instanceof VkSberAuthResult.Success) {
                funnelTracker.logSuccess();
                String authCode = ((VkSberAuthResult.Success) result).getAuthCode();
                String codeVerifier = ((VkSberAuthResult.Success) result).getCodeVerifier();
                ((VkOAuthServicePresenter.AuthCodeStrategy) this).onAuthCode(authCode, codeVerifier);
            } else if (result instanceof VkSberAuthResult.Fail) {
                funnelTracker.logFail();
                // The user sees the generic network error text whatever caused the failure.
                String message = context.getString(R.string.vk_common_network_error);
                ((VkOAuthServicePresenter.AuthCodeStrategy) this).onError(message);
            }
            // an invalid result was not meant for this handler
            return !Objects.equals(result, VkSberAuthResult.Invalid.INSTANCE);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Started before the auth so that funnelScreen is set when the result arrives.
        funnelTracker.start();
        oauthManager.startSberAuth(activity);
    }
}
