/*
 * Callbacks through which status and state changes reach NetworkManager, which implements them.
 */
package app.network.monitor;

import com.vk.core.utils.newtork.NetworkState;

public interface NetworkObserver {
    void onNetworkStatus(NetworkStatus status);
    void onNetworkState(NetworkState state);

}
