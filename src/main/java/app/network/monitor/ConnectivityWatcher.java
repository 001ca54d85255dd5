package app.network.monitor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.vk.core.utils.newtork.NetworkState;

/**
 * Callback registered with ConnectivityManager for the default network. It turns the system's
 * reports into NetworkStatus and NetworkState values for an observer.
 */
public final class ConnectivityWatcher extends ConnectivityManager.NetworkCallback implements NetworkMarker {
    public final NetworkObserver observer;

    public ConnectivityWatcher(NetworkObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onAvailable(Network network) {
        observer.onNetworkStatus(NetworkStatus.Connected.INSTANCE);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        observer.onNetworkState(NetworkState.fromCapabilities(capabilities));
    }

    @Override
    public void onLost(Network network) {
        observer.onNetworkStatus(NetworkStatus.Disconnected.INSTANCE);
        observer.onNetworkState(NetworkState.EMPTY);
    }
}
