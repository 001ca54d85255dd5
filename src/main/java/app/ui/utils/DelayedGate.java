/*
 * Throttles actions with a main-looper Handler. When no window is open, a call queues an empty
 * message with what 0 that stays in the queue for the delay, and returns false. While that message
 * is still queued, calls return true. With delayMillis 500, a call at 0 ms returns false, one at
 * 200 ms returns true, and one at 600 ms returns false again and opens a new window.
 */
package app.ui.utils;

import android.os.Handler;
import android.os.Looper;

public class DelayedGate
{
    public long delayMillis;
    public final Handler handler;

    public DelayedGate(long ms){
        handler = new Handler(Looper.getMainLooper());
        delayMillis = ms;
    }

    public boolean tryAcquire(){
        boolean condition;
        synchronized (this){
            if(this.hasPending())
            {
                condition = true;
            } else
            {
                synchronized (this){
                    // The handler has no handleMessage of its own, so the message does nothing
                    // when it fires; being queued is what marks the window.
                    handler.sendEmptyMessageDelayed(0, this.delayMillis);
                }
                condition = false;
            }
            return condition;
        }
    }

    /**
     * Works like tryAcquire, but a window opened here lasts ms instead of delayMillis. A window
     * that is already open is not extended.
     */
    public boolean tryAcquireWithDelay(long ms){
        boolean condition;
        synchronized (this)
        {
            if(this.hasPending())
            {
                condition = true;
            } else
            {
                synchronized (this){
                    handler.sendEmptyMessageDelayed(0, ms);
                }
                condition = false;
            }
            return condition;
        }
    }

    /**
     * what 0 is the only code this class posts, so a queued 0 means a window is open.
     */
    public synchronized boolean hasPending(){
        return handler.hasMessages(0);
    }


}
