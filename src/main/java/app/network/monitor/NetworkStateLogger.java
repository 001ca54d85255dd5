package app.network.monitor;

import com.vk.core.utils.newtork.NetworkState;
import com.vk.log.L;

public  final class NetworkStateLogger implements m.c.a.d.f
{
   public static final NetworkStateLogger INSTANCE = new NetworkStateLogger();

   public NetworkStateLogger() {
   }


   /**
    * Reading NetworkManager.INSTANCE triggers that class's initialization if it has not happened
    * already.
    */
   public final void accept(Object v) {
      NetworkState state = (NetworkState)v;
      NetworkManager networkManager = NetworkManager.INSTANCE;
      L.logMessage("Network state changed - " +  state);
   }



}
