/*
 * Saves MRGSTransferManager's buffer when run; any Throwable is caught and logged so it does not
 * escape the pool task.
 */
package app.service;

import android.util.Log;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSTransferManager;

public class TransferTask implements Runnable {
   @Override
   public void run() {
      try {
         MRGSTransferManager.saveBuffer();
      } catch (Throwable t) {
         Log.e("MRGService", t.getMessage(), t);
      }

   }
}
