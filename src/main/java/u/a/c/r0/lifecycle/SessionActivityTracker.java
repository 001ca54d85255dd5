/*
 * Turns activity lifecycle callbacks into calls on the SDK service, which is reached through the
 * dispatcher's listener. A start goes to the listener, or is parked in the dispatcher until one is
 * set. A resume is forwarded to the modules while the service runs. A stop removes the activity,
 * notifies modules and counts down the service's activity count. When that count reaches zero the
 * app is treated as closing: session times are updated and saved, an applicationExit report is
 * queued, the transfer and upload queues are stopped and flushed, and modules receive onDestroy.
 */
package u.a.c.r0.lifecycle;

import android.app.Activity;
import android.util.Log;

import java.util.Objects;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSIntegrationCheck;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;

import app.service.ActivityStartHandler;
import app.service.AppInfo;
import app.service.ModuleLifecycle;
import app.service.MrgsUtils;
import app.service.QueueFlushTask;
import app.service.ThreadPools;
import app.service.TransferTask;
import app.service.UploadQueue;
import app.util.text.MessageUtils;

// u.a.c.r0.lifecycle.SessionActivityTracker
public class SessionActivityTracker
        extends ActivityTrackerBase
{
    public final PendingActivityEventDispatcher dispatcher;

	public SessionActivityTracker(PendingActivityEventDispatcher dispatcher) {
		super();
        this.dispatcher = dispatcher;
	}

    @Override
    public void onActivityStarted(Activity activity) {
        PendingActivityEventDispatcher pending = dispatcher;
        PendingActivityEventDispatcher.ActivityEventListener listener = pending.listener;
        if (listener != null) {
            Log.v(PendingActivityEventDispatcher.TAG, "onActivityStarted with activity: " + activity);
            ((ActivityStartHandler) listener).onStart(activity);
        } else {
            Log.v(PendingActivityEventDispatcher.TAG, "onActivityStarted and the listener is null, activity: " + activity);
            pending.pendingActivity = activity;
        }
    }

	/** The SDK's modules hear each activity's resume (the showcase's background refresh). */
	@Override
	public void onActivityResumed(Activity activity) {
		PendingActivityEventDispatcher.ActivityEventListener listener = dispatcher.listener;
		if (listener != null && MRGService.getIsRunService()) {
			// Resume goes to moduleList.modules, while the stop and destroy calls below go to
			// moduleList.startListeners.
			for (ModuleLifecycle module : ((ActivityStartHandler) listener).service.moduleList.modules) {
				module.onResume(activity);
			}
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
        PendingActivityEventDispatcher pending = dispatcher;
        PendingActivityEventDispatcher.ActivityEventListener listener = pending.listener;
        if (listener != null) {
            Log.v(PendingActivityEventDispatcher.TAG, "onActivityStopped with activity: " + activity);
            ActivityStartHandler handler = (ActivityStartHandler) listener;
            MRGService service = handler.service;
			Objects.requireNonNull(service);
			// Set before the running check, so the flag is recorded even when the service is not
			// yet running.
			MRGSIntegrationCheck.getInstance().onStopCalled = true;

			MRGSLog.c(MessageUtils.newBuilderString("MRGService.onStop() called for: ").append(activity.getClass().getName()).toString());

			if (MRGService.getIsRunService()) {
				service.activityStack.activities.remove(activity);

				for (ModuleLifecycle module : service.moduleList.startListeners) {
					module.onStop(activity);
				}

				// The closing branch below runs only when the count drops exactly to zero; a value
				// below zero skips it.
				service.activitiesCount--;

				MRGSLog.c(MessageUtils.newBuilderString("MRGService.onStop() activitiesCount: ").append(service.activitiesCount).toString());

				if (service.activitiesCount == 0) {
					MRGSLog.c("App is closing");

					MRGSDevice device = MRGSDevice.instance();
					device.hwMemoryUse = null;
					device.getHwMemoryUse();
					AppInfo appInfo = AppInfo.getInstance();
					Objects.requireNonNull(appInfo);
					int now = MrgsUtils.currentTimeSeconds();
					// Session length in seconds since login: loginTime 1000 and now 1600 give 600,
					// which is added to both totals.
					int sess = now - appInfo.loginTime;
					appInfo.lastSessionEnd = now;
					// Totals are reloaded from storage before the addition, so a stored total of
					// 5000 becomes 5600 and is written back.
					appInfo.allSessionTime = MrgsUtils.loadInt("allSessionKey", 0);
					appInfo.todaySessionTime = MrgsUtils.loadInt("todaySessionKey", 0);
					appInfo.allSessionTime += sess;
					appInfo.todaySessionTime += sess;
					MrgsUtils.saveInt("allSessionKey", appInfo.allSessionTime);
					MrgsUtils.saveInt("todaySessionKey", appInfo.todaySessionTime);
					MRGSMap req = new MRGSMap();
					// The exit report has a GET part naming the action and a POST part carrying
					// this session, both totals and the app info map.
					MRGSMap get = new MRGSMap("action", "applicationExit");
					req.put("GET", get);
					MRGSMap post = new MRGSMap();
					post.addObject("session", sess);
					post.addObject("allSession", appInfo.allSessionTime);
					post.addObject("todaySession", appInfo.todaySessionTime);
					post.addObject("application", appInfo.buildAppInfoMap());
					req.put("POST", post);
					MRGSTransferManager.addToSendingBuffer(req);
					// Mark the transfer manager as stopped and record the time before the queued
					// data is handled below.
					MRGSTransferManager.stopped = true;
					MRGSTransferManager.stopTime = MrgsUtils.currentTimeSeconds();
					MRGSMap queued = MRGSTransferManager.g();
					if (queued.size() > 0) {
						MRGSTransferManager.f(queued);
					}

					synchronized (MRGSTransferManager.h) {
						MrgsUtils.currentTimeSeconds();
						// only a null check
						MRGSLog.d.getClass();
					}

					ThreadPools.execute(new TransferTask());
					UploadQueue.stopped = true;
					UploadQueue.stopTime = MrgsUtils.currentTimeSeconds();
					// The upload queue is marked stopped, then its storage is saved and its
					// metrics are stopped, in that order.
					UploadQueue.storage.save();
					UploadQueue.metrics.stop();

					if (MRGService.isInitialized()) {
						// The flush task is queued only when the service is initialized.
						ThreadPools.execute(new QueueFlushTask());
					}

					service.d_3 = 0;

					for (ModuleLifecycle module : service.moduleList.startListeners) {
						module.onDestroy(activity);
					}

					// Cleared last, after the modules have received onDestroy.
					service.inForeground = false;
				}
			} else {
				// A stop before the service runs is only logged; the activity stack and count stay
				// unchanged.
				MRGSLog.error("MRGService.OnStop called before service init!");
			}
        } else {
            Log.v(PendingActivityEventDispatcher.TAG, "onActivityStopped and the listener is null");
        }
    }
}
