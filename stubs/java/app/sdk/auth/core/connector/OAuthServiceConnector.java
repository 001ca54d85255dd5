// Stand-in for the Mail ID SDK's connector to the mail app's account-info service: it holds the
// application context, the current connection and a weak reference to its listener.
package app.sdk.auth.core.connector;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.sdk.remote.service.oauth.OAuthInfoServiceConnection;

public class OAuthServiceConnector implements ServiceConnector {
    public final WeakReference<Listener> listenerRef;
    public final Context context;
    public OAuthInfoServiceConnection connection;

    public OAuthServiceConnector(Listener listener, Context context) {
        this.listenerRef = new WeakReference<>(listener);
        this.context = context;
    }
}
