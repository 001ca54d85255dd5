// Stand-in for the Mail ID SDK's client of the mail app's account-info service: the service's
// protocol belongs to the mail app and is not in this build, so a connection that comes up
// reports the account info unavailable, and a lost one reports the service unavailable.
package app.sdk.remote.service.oauth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.sdk.auth.core.ConnectionOptions;
import app.sdk.auth.core.connector.OAuthServiceConnector;
import app.sdk.auth.core.connector.ServiceConnector;

public class OAuthInfoServiceConnection implements ServiceConnection {
    private final OAuthServiceConnector connector;
    public final ConnectionOptions options;

    public OAuthInfoServiceConnection(OAuthServiceConnector connector, ConnectionOptions options) {
        this.connector = connector;
        this.options = options;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ServiceConnector.Listener listener = connector.listenerRef.get();
        if (listener != null) listener.onAccountInfoUnavailable();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceConnector.Listener listener = connector.listenerRef.get();
        if (listener != null) listener.onServiceUnavailable();
    }
}
