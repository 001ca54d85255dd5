/*
 * Writes UploadQueue's pending list to its RequestStore while holding the list's monitor, so no
 * request is added or removed during the save; errors are only logged.
 */
package app.service;

import android.util.Log;

public class QueueFlushTask implements Runnable {
   @Override
   public void run() {
      try {
         synchronized(UploadQueue.pendingQueue) {
            UploadQueue.bufferStore.save(UploadQueue.pendingQueue);
         }
      } catch (Throwable t) {
         Log.e("MRGService", t.getMessage(), t);
      }

   }
}
