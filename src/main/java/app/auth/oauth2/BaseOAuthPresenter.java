/*
 * Starts the mail OAuth login and turns its activity result into a callback on the concrete
 * presenter, logging the registration funnel on the way. onCreate must run first. It starts the
 * funnel tracker, whose screen the later success or failure logs reuse, and then launches the
 * login. onActivityResult passes the result to a handler together with an anonymous callback whose
 * two methods report failure or success.
 */
package app.auth.oauth2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.auth.oauth.OAuthLauncher;

import com.vk.auth.oauth.VkOAuthServicePresenter;
import com.vk.stat.scheme.SchemeStat;

import ru.pelraro.auth.sdk.AuthError;

public abstract class BaseOAuthPresenter implements OAuthHandler {

    public final OAuthLauncher oauthManager;
    public final OAuthFunnelTracker funnelTracker;

    public BaseOAuthPresenter(OAuthLauncher oauthManager) {
        this.oauthManager = oauthManager;
        this.funnelTracker = new OAuthFunnelTracker(SchemeStat.EventScreen.OAUTH_MAIL);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            return u.a.a.a.e.a().c(requestCode, resultCode, data, new u.a.a.a.f() {
                @Override
                public void a(Object result) {
                    // These casts need this object to be a VkOAuthServicePresenter.AuthCodeStrategy; any other
                    // subclass fails with ClassCastException.
                    AuthError error = (AuthError) result;
                    funnelTracker.logFail();
                    // the only concrete presenter handles the error
                    ((VkOAuthServicePresenter.AuthCodeStrategy) BaseOAuthPresenter.this).onError(error.b());
                }

                @Override
                public void b(Object result) {
                    u.a.a.a.b authResult = (u.a.a.a.b) result;
                    funnelTracker.logSuccess();
                    ((VkOAuthServicePresenter.AuthCodeStrategy) BaseOAuthPresenter.this).onAuthCode(authResult.a, authResult.b);
                }
            });
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Started before the login so that funnelScreen is already set when a result comes back.
        funnelTracker.start();
        oauthManager.startVkLogin(activity);
    }
}
