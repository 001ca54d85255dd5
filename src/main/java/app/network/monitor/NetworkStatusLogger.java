/*
 * Logs each NetworkStatus the status subject emits, naming it by its subclass's simple name, for
 * example "Network status changed - Connected". NetworkManager attaches this single instance with
 * doOnNext.
 */
package app.network.monitor;

import com.vk.log.L;

import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final  class NetworkStatusLogger implements Consumer
{
   public static final NetworkStatusLogger INSTANCE = new NetworkStatusLogger();

   public final void accept(Object v) {
      NetworkStatus status = (NetworkStatus)v;
      NetworkManager networkManager = NetworkManager.INSTANCE;
      L.logMessage(MessageUtils.concatStrings("Network status changed - ",  status.getClass().getSimpleName()));
   }


}
