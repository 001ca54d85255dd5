/*
 * Holds the listener for activity starts and keeps the last start seen before any listener was
 * set, replaying it when setListener is called.
 */
package u.a.c.r0.lifecycle;

import android.app.Activity;
import android.util.Log;

import app.service.ActivityStartHandler;
import app.util.text.MessageUtils;

// u.a.c.r0.lifecycle.PendingActivityEventDispatcher
public class PendingActivityEventDispatcher
        extends ActivityEventDispatcher
{
	public ActivityEventListener listener;
	/**
	 * Holds one activity only: a later start that arrives before a listener exists replaces it.
	 */
	public Activity pendingActivity;
	public static final String TAG = "c";

	@Override
	public void setListener(ActivityEventListener listener) {
		this.listener = listener;

        if (pendingActivity != null) {
            Log.v(TAG, MessageUtils.newBuilderString("sendMissedEvents() with activity: ").append(pendingActivity).toString());
            ActivityEventListener current = this.listener;
            Activity missed = this.pendingActivity;
            // The replay needs the listener to be an ActivityStartHandler; any other
            // implementation makes this cast throw.
            ActivityStartHandler handler = ((ActivityStartHandler) current);
            handler.onStart(missed);
            // Cleared after replay, so a later setListener does not deliver the same start twice.
            this.pendingActivity = null;
        }
	}
}
