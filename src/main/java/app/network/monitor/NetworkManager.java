/*
 * Holds the app-wide network status and network state in two BehaviorSubjects, so a late
 * subscriber still gets the most recent value of each. init registers a ConnectivityWatcher, built
 * with INSTANCE as its observer, for the system's default-network callback. Changes come in
 * through the NetworkObserver methods, which log them and push them into the subjects. A static
 * block subscribes logging chains to both subjects when the class loads, so every emission and
 * error is also written to the log.
 */
package app.network.monitor;

import android.content.Context;
import android.net.ConnectivityManager;

import com.vk.core.utils.newtork.NetworkState;
import com.vk.log.L;

import app.util.text.MessageUtils;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class NetworkManager implements NetworkObserver {

    public static final NetworkManager INSTANCE = new NetworkManager();
    /**
     * Holds a NetworkStatus singleton such as Connected or Disconnected, and is empty until the
     * first report.
     */
    public static final BehaviorSubject<NetworkStatus> statusSubject = BehaviorSubject.create();
    public static final BehaviorSubject<NetworkState> stateSubject = BehaviorSubject.create();
    /**
     * Set only by init and used as its already-done flag: non-null means the default-network
     * callback has been registered.
     */
    public static NetworkMarker subscription;

    static {
        NetworkStatusLogger networkStatusLogger = NetworkStatusLogger.INSTANCE;
        Consumer<Object> onSuccess = Functions.emptyConsumer();
        Action onComplete = Functions.EMPTY_ACTION;
        Observable<NetworkStatus> chain1 = statusSubject.doOnNext(networkStatusLogger)
                .doOnError(NetworkErrorLogger.INSTANCE);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        // The subscribe callbacks do nothing; the subscription exists so that the doOnNext and
        // doOnError loggers run on every value. ON_ERROR_MISSING is RxJava's stock handler for an
        // error that has no consumer.
        chain1.subscribe(onSuccess, onError, onComplete);

        // Same pattern for state: NetworkStateLogger runs on each value and
        // NetworkErrorStatusLogger on an error.
        stateSubject.doOnNext(NetworkStateLogger.INSTANCE)
                .doOnError(NetworkErrorStatusLogger.INSTANCE)
                .subscribe(onSuccess, onError, onComplete);
    }

    public NetworkManager() {
    }

    /**
     * Starts watching the default network once; later calls do nothing. With no network at the
     * start the system reports nothing, so Disconnected and the empty state are pushed here.
     */
    public static synchronized void init(Context context) {
        // The synchronized method plus this check means repeated or concurrent calls register only
        // one callback.
        if (subscription != null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityWatcher watcher = new ConnectivityWatcher(INSTANCE);
        subscription = watcher;
        if (manager.getActiveNetwork() == null) {
            INSTANCE.onNetworkStatus(NetworkStatus.Disconnected.INSTANCE);
            INSTANCE.onNetworkState(NetworkState.EMPTY);
        }
        manager.registerDefaultNetworkCallback(watcher);
    }

    @Override
    public void onNetworkStatus(NetworkStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        L.logMessage(MessageUtils.concatStrings("Network status changed = ", status.getClass().getSimpleName()));
        // onNext also drives the logging chain from the static block, so each change is logged
        // both here and by NetworkStatusLogger.
        statusSubject.onNext(status);
    }


    @Override
    public void onNetworkState(NetworkState state) {
        Intrinsics.checkNotNullParameter(state, "status");
        L.logMessage("Network state changed = " + state);
        // As with status, NetworkStateLogger logs this value a second time through the chain.
        stateSubject.onNext(state);
    }

}
