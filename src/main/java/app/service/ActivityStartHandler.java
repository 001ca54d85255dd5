/*
 * Reacts to an activity starting, but only when the service is running and the activity is not
 * already on top of the activity stack. In that case it puts the activity at the front of the
 * stack list. If no started activities were counted, it treats the start as the app coming to the
 * foreground: it clears the stopped flags of both transfer queues, records the login time, may
 * build a new session id, resets the saved daily session total when the day key changes, asks the
 * device for its send dictionary and queues SessionStartTask. Every accepted start then notifies
 * module listeners and increments the service's activity count, which later starts compare against
 * zero.
 */
package app.service;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

import u.a.c.r0.lifecycle.ActivityEventDispatcher.ActivityEventListener;
import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSIntegrationCheck;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;
import app.util.text.MessageUtils;

public class ActivityStartHandler implements ActivityEventListener {
   /**
    * Shared service whose activity stack, activity count, foreground flag and module list this
    * handler reads and changes.
    */
   public final MRGService service;

   public ActivityStartHandler(final MRGService service1) {
      this.service = service1;
   }

   @Override
   public void onStart(Activity activity) {
      MRGSIntegrationCheck.getInstance().onStartCalled = true;
      MRGSLog.c("MRGService.onStart() called for: " + activity.getClass().getName());
      if (MRGService.getIsRunService()) {
         Activity topActivity = this.service.activityStack.getTopActivity();
         // A repeated onStart for the activity already on top is only logged, so the count is not
         // incremented twice for it.
         if (topActivity != null && topActivity.equals(activity)) {
            MRGSLog.vp("MRGService.onStart() trying to call onStart for previous Activity");
         } else {
            long startTime = System.currentTimeMillis();
            ActivityStack activityStack = this.service.activityStack;
            // The activity is inserted at index 0 only when absent, so a returning activity keeps
            // a single entry in the list.
            if (!activityStack.activities.contains(activity)) {
               activityStack.activities.add(0, activity);
            }
            // A count of zero means this start is the move to the foreground: the first onStart
            // after launch sees 0, and later ones see 1 or more.
            if (this.service.activitiesCount == 0) {
               MRGSLog.c("App is starting");
               this.service.inForeground = true;
               // Clearing both stop flags and times lets UploadQueue's send loop send on every
               // pass again, because its 15-second window applies only while stopped.
               MRGSTransferManager.stopped = false;
               MRGSTransferManager.stopTime = 0L;
               UploadQueue.stopped = false;
               UploadQueue.stopTime = 0L;
               AppInfo appInfo = AppInfo.getInstance();
               appInfo.loginTime = MrgsUtils.currentTimeSeconds();
               // a new session id is generated after at least 300 seconds since the last session end
               if (appInfo.loginTime - appInfo.lastSessionEnd >= 300) {
                  // For example, a last session end at 1000 and a login at 1250 differ by 250, so
                  // the old id is kept; a login at 1300 gives 300 and a new id. Without an app
                  // context no id is built and the previous sessionId stays.
                  Context context = MRGService.getAppContext();
                  if (context != null) {
                     String android_id = "";

                     try {
                        // Secure settings are tried first; if that throws, System settings are
                        // read instead, and if both fail the id is built without a device part.
                        android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
                     } catch (Exception e) {
                        try {
                           android_id = Settings.System.getString(context.getContentResolver(), "android_id");
                        } catch (Exception e1) {
                           e1.printStackTrace();
                        }
                     }

                     // The seed joins the two UUID halves decoded as UTF-8 text, the current time
                     // in seconds and the device id, and generateSessionId derives the session id
                     // from that string.
                     UUID uuid = UUID.randomUUID();
                     byte[] least = MrgsUtils.longToBytes(uuid.getLeastSignificantBits());
                     byte[] most = MrgsUtils.longToBytes(uuid.getMostSignificantBits());
                     String leastStr = new String(least, Charset.forName("UTF-8"));
                     String mostStr = new String(most, Charset.forName("UTF-8"));
                     String sessionBase = MessageUtils.newBuilderString(leastStr).append(MrgsUtils.currentTimeSeconds()).append(mostStr).append(android_id).toString();
                     MrgsUtils.sessionId = MrgsUtils.generateSessionId(sessionBase);
                     MRGSLog.c(MessageUtils.newBuilderString("generateNewSessionId: ").append(MrgsUtils.sessionId).toString());
                  }
               }

               // When the saved day key differs from MrgsUtils.dayOfMonth(), the new key is saved
               // and the saved today-session total is set to zero.
               appInfo.currentDayKey = MrgsUtils.loadInt("currentDayKey", 0);
               if (appInfo.currentDayKey != MrgsUtils.dayOfMonth()) {
                  appInfo.currentDayKey = MrgsUtils.dayOfMonth();
                  MrgsUtils.saveInt("currentDayKey", appInfo.currentDayKey);
                  int zeroSessionKey = 0;
                  MrgsUtils.saveInt("todaySessionKey", zeroSessionKey);
               }

               // Listeners get onApplicationStart before the session task is queued, and the
               // device request receives a callback holding the shared AppInfo.
               ApplicationRunCallback appRunCallback = new ApplicationRunCallback(appInfo);
               MRGSDevice.instance().getSendDictionary(appRunCallback);
               for (ModuleLifecycleListener listener : this.service.moduleList.startListeners) {
                  listener.onApplicationStart(activity);
               }

               // Session bookkeeping runs on the thread pool, so onStart does not wait for the
               // stored archive to be read and rewritten.
               ThreadPools.execute(new SessionStartTask(this.service));
            }

            // Runs for every accepted start, foreground or not, after any onApplicationStart calls
            // above.
            for (ModuleLifecycleListener listener : this.service.moduleList.startListeners) {
               listener.onActivityStart(activity);
            }
            // Incremented last, so the zero check above sees the count from before this activity.
            this.service.activitiesCount++;
            MRGSLog.c("MRGService.onStart() activitiesCount: " + this.service.activitiesCount);
            long elapsed = System.currentTimeMillis() - startTime;
            MRGSLog.c("[TIMING] MRGS.onStart() took " + String.valueOf(elapsed) + "");
         }
      } else {
         // Starts before the service runs are only logged and nothing is counted, so the first
         // counted start later still sees zero.
         MRGSLog.error("MRGService.OnStart called before service init!");
      }

   }
}
