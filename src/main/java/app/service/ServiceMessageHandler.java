/*
 * Routes handler messages by arg1: 1000 passes a server-data MRGSMap and 1001 a promo-banner
 * MRGSMap to MRGService.q. Any other code, or an obj that is null or not an MRGSMap, returns false
 * so the message stays unhandled.
 */
package app.service;

import android.os.Handler;
import android.os.Message;

import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGService;

public class ServiceMessageHandler implements Handler.Callback {

   public ServiceMessageHandler(MRGService service) {
   }

   @Override
   public boolean handleMessage(Message msg) {
      if (msg.arg1 == 1000) {
         Object serverData = msg.obj;
         if (serverData != null && serverData instanceof MRGSMap) {
            MRGSMap svData = (MRGSMap)serverData;
            MRGService.q.loadServerDataDidFinished(svData);
            return true;
         }
      } else if (msg.arg1 == 1001) {
         Object promoBanners = msg.obj;
         if (promoBanners != null && promoBanners instanceof MRGSMap) {
            MRGSMap pbData = (MRGSMap)promoBanners;
            MRGService.q.loadPromoBannersDidFinished(pbData);
            return true;
         }
      }

      return false;
   }
}
