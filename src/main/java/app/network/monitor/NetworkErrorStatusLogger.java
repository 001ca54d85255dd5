/*
 * Logs an error raised on the network state stream, tagged with the latest network status.
 */
package app.network.monitor;

import com.vk.log.L;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public  final class NetworkErrorStatusLogger implements Consumer
{
   public static final NetworkErrorStatusLogger INSTANCE = new NetworkErrorStatusLogger();

   public final void accept(Object v){
      Throwable it = (Throwable)v;
      NetworkManager networkManager = NetworkManager.INSTANCE;
      Intrinsics.checkNotNullExpressionValue(it, "it");
      // The status is named by its subclass, such as Connected or Disconnected, because those
      // subclasses carry no data of their own.
      L.logExceptionWithMessages(it, MessageUtils.concatStrings("NetworkManager handled exception. Current network status = ", NetworkManager.statusSubject.getValue().getClass().getSimpleName()));
   }

}
