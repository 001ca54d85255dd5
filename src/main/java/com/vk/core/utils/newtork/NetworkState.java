package com.vk.core.utils.newtork;

import android.net.NetworkCapabilities;

/**
 * Detailed state of the device's default network: the kind of transport it uses and whether it is
 * metered. {@link #EMPTY} is the state with no network, {@link #DEFAULT} the state assumed while
 * nothing has been reported yet.
 */
public final class NetworkState {

    /** Transport of the default network. */
    public enum Type {
        NONE,
        UNKNOWN,
        WIFI,
        MOBILE,
        ETHERNET,
        OTHER
    }

    /** No network at all. */
    public static final NetworkState EMPTY = new NetworkState(Type.NONE, false);

    /** Nothing known yet about the network. */
    public static final NetworkState DEFAULT = new NetworkState(Type.UNKNOWN, false);

    public final Type type;
    public final boolean isMetered;

    public NetworkState(Type type, boolean isMetered) {
        this.type = type;
        this.isMetered = isMetered;
    }

    /** Builds the state from the capabilities that the system reports for the default network. */
    public static NetworkState fromCapabilities(NetworkCapabilities capabilities) {
        Type type;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            type = Type.WIFI;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            type = Type.MOBILE;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            type = Type.ETHERNET;
        } else {
            type = Type.OTHER;
        }
        boolean metered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        return new NetworkState(type, metered);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkState)) return false;
        NetworkState state = (NetworkState) other;
        return type == state.type && isMetered == state.isMetered;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + (isMetered ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkState(type=" + type + ", isMetered=" + isMetered + ")";
    }
}
