/*
 * Logs an error raised on the network status stream together with the latest network state, so the
 * log shows which state the app was in when it failed. NetworkManager attaches this single shared
 * instance to its status chain with doOnError.
 */
package app.network.monitor;

import com.vk.core.utils.newtork.NetworkState;
import com.vk.log.L;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public  final class NetworkErrorLogger  implements  Consumer
{
    public  static final NetworkErrorLogger INSTANCE  = new NetworkErrorLogger();

    public final  void  accept(Object v){
        Throwable it = (Throwable) v;
        NetworkManager networkManager = NetworkManager.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(it,  "it");
        Object[] messages = new Object[1];
        // BehaviorSubject.getValue returns null until the first state is pushed, for example
        // before init runs, and DEFAULT is logged in that case.
        NetworkState state = NetworkManager.stateSubject.getValue();
        if (state == null) {
            NetworkState unusedState = NetworkState.EMPTY;
            state = NetworkState.DEFAULT;
        }
        L.logMessage("Current emitter state = " + state);
        messages[0] = "NetworkManager handled exception. Current network state = " + state ;
        L.logExceptionWithMessages(it, messages);
    }

}
