package app.network.monitor;

import com.vk.core.utils.newtork.NetworkState;
import com.vk.log.L;

import app.util.text.MessageUtils;

import m.c.a.b.k_2;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkManager implements NetworkObserver {

    public static final NetworkManager INSTANCE = new NetworkManager();
    public static final m.c.a.j.a<NetworkStatus> statusSubject = m.c.a.j.a.F();
    public static final m.c.a.j.a<NetworkState> stateSubject = m.c.a.j.a.F();
    public static NetworkMarker subscription;

    static {
        NetworkStatusLogger networkStatusLogger = NetworkStatusLogger.INSTANCE;
        m.c.a.d.f<Object> onSuccess = m.c.a.e.b.a.d;
        m.c.a.d.a onComplete = m.c.a.e.b.a.c;
        k_2<NetworkStatus> chain1 = statusSubject.k(networkStatusLogger, onSuccess, onComplete, onComplete)
                .k(onSuccess, NetworkErrorLogger.INSTANCE, onComplete, onComplete);
        m.c.a.d.f<Throwable> onError = m.c.a.e.b.a.e;
        chain1.z(onSuccess, onError, onComplete);

        stateSubject.k(NetworkStateLogger.INSTANCE, onSuccess, onComplete, onComplete)
                .k(onSuccess, NetworkErrorStatusLogger.INSTANCE, onComplete, onComplete)
                .z(onSuccess, onError, onComplete);
    }

    public NetworkManager() {
    }

    @Override
    public void onNetworkStatus(NetworkStatus status) {
        // A null status throws before anything is logged or pushed.
        Intrinsics.checkNotNullParameter(status, "status");
        L.logMessage(MessageUtils.concatStrings("Network status changed = ", status.getClass().getSimpleName()));
        statusSubject.d(status);
    }


    @Override
    public void onNetworkState(NetworkState state) {
        // A null state throws before anything is logged or pushed.
        Intrinsics.checkNotNullParameter(state, "status");
        L.logMessage("Network state changed = " + state);
        stateSubject.d(state);
    }

}
