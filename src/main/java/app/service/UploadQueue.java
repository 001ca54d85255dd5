/*
 * Keeps a shared list of pending requests and a single background thread that sends them.
 * startSending must run first: it builds the HTTP client and the request factory, then starts the
 * thread. The thread reloads requests saved in bufferStore and loops, flushing metrics and sending
 * queued requests about every five seconds or when signalled. Producers add requests at index 0
 * under the list's monitor, and enqueueAndSignal also wakes the sender. While stopped, sending
 * continues only for 15 seconds after stopTime, and each send pass schedules QueueFlushTask to
 * save the list.
 */
package app.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.auth.core.SdkUtils;
import app.auth2.AuthInterceptor;
import app.auth2.OAuthClient;
import net.jalvovia.request.Client;
import net.jalvovia.request.RequestCodec;
import net.jalvovia.request.Keyed;
import net.jalvovia.request.KeyedEntry;
import net.jalvovia.request.RealCall;
import net.jalvovia.request.Request;
import net.jalvovia.request.RequestStore;
import net.jalvovia.request.Response;
import net.jalvovia.request.RetryInterceptor;
import app.service.UploadDataMapper;
import app.metrics.MetricsManager;
import app.tracker.EventTracker;
import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;
import app.util.text.MessageUtils;

public final class UploadQueue {

   public static Thread sendThread;
   public static ReentrantLock sendLock;
   public static Condition sendCondition;
   /**
    * Volatile so that the send thread sees changes made by ActivityStartHandler without holding
    * sendLock.
    */
   public static volatile boolean stopped;
   /**
    * Seconds value compared with currentTimeSeconds(), so it must use the same unit for the
    * 15-second window to hold.
    */
   public static long stopTime;
   /**
    * Guarded by its own monitor. Index 0 is always taken next, so the most recent additions are
    * sent first.
    */
   public static final List<Request> pendingQueue = new ArrayList<>();
   public static final RequestStore bufferStore = new RequestStore();

   /**
    * Does not wake the send thread, so the request waits for the next wake-up, at most about five
    * seconds away.
    */
   public static void addToBuffer(Request request) {
      synchronized(pendingQueue) {
         pendingQueue.add(0, request);
         MRGSLog.d("addToSendingBufferReadyObject: " + pendingQueue.size());
      }
   }

   public static MetricsManager storage;
   public static Client httpClient;
   public static KeyedEntry requestFactory;

   /**
    * Reads the session and user keys at call time, so the client carries whatever AppInfo holds at
    * that moment.
    */
   public static void initNetwork() {
      AppInfo appInfo = AppInfo.getInstance();
      String apiKey = appInfo.getSessionKey();
      String accessToken = appInfo.getUserKey();
      ServiceHost serviceHost = MRGService.getMRGSHost();
      OAuthClient oAuthClient = new OAuthClient(apiKey, accessToken, serviceHost);
      Client.Builder clientBuilder = new Client.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      // Both timeouts are 30 seconds, and the retry interceptor is added before the auth
      // interceptor.
      clientBuilder.connectTimeout = RequestCodec.checkDuration("connectTimeout", 30L, unit);
      clientBuilder.readTimeout = RequestCodec.checkDuration("readTimeout", 30L, unit);
      clientBuilder.addInterceptor(new RetryInterceptor());
      clientBuilder.addInterceptor(new AuthInterceptor(oAuthClient));
      httpClient = new Client(clientBuilder);
      requestFactory = new KeyedEntry(apiKey, serviceHost);
      storage = MetricsManager.getInstance();
      metrics = EventTracker.getInstance();
   }

   public static EventTracker metrics;
   public static MRGSTransferManager.TransferListener uploadCallback;

   /**
    * Synchronized and guarded by the null check, so repeated calls replace the listener and
    * rebuild the network objects but start only one thread.
    */
   public static synchronized void startSending(MRGSTransferManager.TransferListener listener) {
      uploadCallback = listener;
      initNetwork();
      if (sendThread == null) {
         Runnable runnable = new Runnable() {
            @Override
            public void run() {
               // Saved requests go in front of anything queued in the meantime and keep their
               // restored order.
               synchronized(pendingQueue) {
                  List<Request> restored = bufferStore.load();
                  pendingQueue.addAll(0, restored);

               }

               // Runs forever. The lock is held during each pass, so a signalling thread can take
               // it only while this thread waits in await or between passes.
               while(true) {
                  sendLock.lock();

                  try {
                     storage.flushIfNeeded();
                     metrics.flushIfNeeded(null);
                     // while stopped, keep sending only during the first 15 seconds
                     if (!stopped || (stopped && MrgsUtils.currentTimeSeconds() - stopTime < 15L)) {
                        // For example, with stopTime 100, a pass at 110 sends and a pass at 115 is
                        // skipped until the flag is cleared.
                        sendPendingUploads();
                     }

                     // Waits at most five seconds and returns early when enqueueAndSignal signals.
                     sendCondition.await(5L, TimeUnit.SECONDS);
                  } catch (InterruptedException e) {
                     // An interrupt still triggers one send attempt, and then the loop continues.
                     sendPendingUploads();
                  } finally {
                     sendLock.unlock();
                  }
               }
            }
         };
         sendThread = new Thread(runnable, "MRGSTransferManagerThreadV2");
         // The lock and condition are created before start(), so the new thread never sees them
         // null.
         sendLock = new ReentrantLock();
         sendCondition = sendLock.newCondition();
         // Priority 1 is Thread.MIN_PRIORITY.
         sendThread.setPriority(1);
         sendThread.start();
         if (MRGService.options.crashReportsEnabled) {
            SdkUtils.installUncaughtHandler(sendThread);
         }
      }

   }

   /**
    * Collects the failures of one sendPendingUploads pass and reports each one to uploadCallback.
    */
   private static class FailureReporter {
      /** Failed persistent requests, queued again once this pass ends so that the next pass retries them. */
      final List<Request> retries = new ArrayList<>();

      FailureReporter() {
      }

      void handleFailure(Request request, int responseCode, Exception exception) {
         MRGSLog.vp(MessageUtils.newBuilderString("exception = ").append(exception.getLocalizedMessage()).toString());
         // Only persistent requests are retried, and never after a 400 or 404; IO failures arrive
         // as -1 and are kept. For example, a persistent request answered with 500 is kept, and
         // one answered with 404 is dropped.
         if (request.persistent && responseCode != 400 && responseCode != 404) {
            retries.add(request);
         }
         MRGSMap uploadData = UploadDataMapper.toMap(request);
         // uploadCallback is used without a null check, so startSending must set it before any
         // pass runs.
         uploadCallback.uploadFailed(uploadData, exception.getMessage(), (MRGSMap)uploadData.get("params"));
      }
   }

   /**
    * Takes index 0 under the lock for each request, so requests added during the pass are sent in
    * the same pass.
    */
   public static void sendPendingUploads() {
      AppInfo appInfo = AppInfo.getInstance();
      appInfo.rollOverDay();
      boolean empty;
      synchronized(pendingQueue) {
         empty = pendingQueue.isEmpty();
      }

      if (!empty) {
         // With no reachability the queue is left as it is for the next pass.
         if (MRGSDevice.instance().getReachability() > 0) {
            FailureReporter failureReporter = new FailureReporter();
            Request request = null;
            synchronized(pendingQueue) {
               if (pendingQueue.size() > 0) {
                  request = pendingQueue.get(0);
               }
               if (request != null) {
                  pendingQueue.remove(request);
               }
            }

            while(request != null) {
               Response response;
               try {
                  RealCall call = new RealCall(httpClient, request);
                  // Calls run synchronously on the send thread, one at a time.
                  response = call.execute();
               } catch (IOException e) {
                  MRGSTransferManager.MRGSTransferException exception = new MRGSTransferManager.MRGSTransferException(MessageUtils.newBuilderString("IOException url = ").append(request.url).append(" message = ").append(e.getMessage()).toString());
                  failureReporter.handleFailure(request, -1, exception);
                  synchronized(pendingQueue) {
                     if (pendingQueue.size() > 0) {
                        request = pendingQueue.get(0);
                     } else {
                        request = null;
                     }

                     if (request != null) {
                        pendingQueue.remove(request);
                     }
                  }
                  // Goes straight back to the loop with the next request already taken; skipping
                  // the fetch below avoids removing two requests.
                  continue;
               }

               int responseCode = response.code;
               String responseBody = response.body;
               // Only a 200 with a non-empty body counts as finished; an empty 200 body is
               // reported as failed and is not retried.
               if (responseCode == 200) {
                  MRGSMap params = (MRGSMap)UploadDataMapper.toMap(request).get("params");
                  if (responseBody != null && responseBody.length() != 0) {
                     uploadCallback.uploadFinished(responseBody, params);
                  } else {
                     uploadCallback.uploadFailed(null, "Load Data is null", params);
                  }
               } else {
                  MRGSLog.vp(MessageUtils.newBuilderString("request url = ").append(request.url).toString());
                  MRGSLog.vp("responseCode = " + responseCode);
                  MRGSLog.vp("response = " + responseBody);
                  MRGSTransferManager.MRGSTransferException exception = new MRGSTransferManager.MRGSTransferException(MessageUtils.newBuilderStringInt("ResponseCode = ", responseCode, " url = ").append(request.url).append(" response = ").append(response.message).toString());
                  failureReporter.handleFailure(request, responseCode, exception);
               }

               synchronized(pendingQueue) {
                  if (pendingQueue.size() > 0) {
                     request = pendingQueue.get(0);
                  } else {
                     request = null;
                  }

                  if (request != null) {
                     pendingQueue.remove(request);
                  }
               }
            }
            // Retries go to the end, after anything queued during the pass, and wait for the next
            // pass, so one pass cannot loop forever on a failing request.
            synchronized(pendingQueue) {
               pendingQueue.addAll(failureReporter.retries);
            }
         } else {
            MRGSLog.function();
            MRGSLog.vp("can`t send, no internet connection");
         }
      }

      // While stopped and initialized, each pass also saves the queue through QueueFlushTask.
      if (stopped && MRGService.isInitialized()) {
         ThreadPools.execute(new QueueFlushTask());
      }


   }

   /**
    * Unlike addToBuffer, this also wakes the send thread. The signal comes from a pool task, so
    * the caller never blocks on sendLock, and it is skipped until startSending has created the
    * lock.
    */
   public static void enqueueAndSignal(Request request) {
      synchronized(pendingQueue) {
         pendingQueue.add(0, request);
         MRGSLog.d("addToSendingBufferReadyObject: " + pendingQueue.size());
      }

      ThreadPools.execute(new Runnable() {
         @Override
         public void run() {
            if (UploadQueue.sendLock != null && UploadQueue.sendCondition != null) {
               UploadQueue.sendLock.lock();
               UploadQueue.sendCondition.signal();
               UploadQueue.sendLock.unlock();
            }

         }
      });
   }
}
