package app.network.monitor;

import com.vk.log.L;

import app.util.text.MessageUtils;

public final  class NetworkStatusLogger implements m.c.a.d.f
{
   public static final NetworkStatusLogger INSTANCE = new NetworkStatusLogger();

   public final void accept(Object v) {
      NetworkStatus status = (NetworkStatus)v;
      NetworkManager networkManager = NetworkManager.INSTANCE;
      // Logs only the subclass name, such as "Connected", not the object itself.
      L.logMessage(MessageUtils.concatStrings("Network status changed - ",  status.getClass().getSimpleName()));
   }


}
