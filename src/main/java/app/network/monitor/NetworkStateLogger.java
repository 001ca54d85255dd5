/*
 * Logs each NetworkState the state subject emits. NetworkManager attaches this single shared
 * instance with doOnNext, so it runs once for every emission.
 */
package app.network.monitor;

import com.vk.core.utils.newtork.NetworkState;
import com.vk.log.L;
import io.reactivex.rxjava3.functions.Consumer;

public  final class NetworkStateLogger implements Consumer
{
   public static final NetworkStateLogger INSTANCE = new NetworkStateLogger();

   public NetworkStateLogger() {
   }


   public final void accept(Object v) {
      NetworkState state = (NetworkState)v;
      NetworkManager networkManager = NetworkManager.INSTANCE;
      L.logMessage("Network state changed - " +  state);
   }



}
