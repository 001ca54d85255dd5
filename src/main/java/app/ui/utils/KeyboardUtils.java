/*
 * Shows and hides the soft keyboard by wrapping each request in a Runnable task and posting it to
 * a main-looper handler 50 ms later, so it always runs on the UI thread. Tasks hold their view or
 * context through weak references, so a queued request does not keep a screen alive. If the target
 * has already been collected when the task runs, it does nothing. Each task that acts also queues
 * a bare message with what 25 for 100 ms, which the handler does not act on.
 */
package app.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vk.core.extensions.ContextExtKt;

import java.lang.ref.WeakReference;

public class KeyboardUtils
{
    public static void hideKeyboard(View view)
    {
        // A null view posts nothing. The Context overload, by contrast, always queues its task and
        // leaves it to run to find a missing reference.
        if (view == null)
        {
            return;
        }

        HideKeyboardTask task = new HideKeyboardTask(view);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(24, task), 50L);
    }

    public static void hideKeyboard(Context context)
    {
        // With a null context, run finds neither a context nor a view and returns without acting.
        HideKeyboardTask task = new HideKeyboardTask(context);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(24, task), 50L);
    }

    public static void showKeyboard(View view)
    {
        // Always uses SHOW_IMPLICIT with no result receiver. A null view is still posted and
        // simply does nothing when run.
        ShowKeyboardTask task = new ShowKeyboardTask(view, null, false);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(23, task), 50L);
    }

    /**
     * Created when the class loads, before any show or hide call can post to it, and bound to the
     * main looper so every task runs on the UI thread.
     */
    public static final Handler mainHandler = new KeyboardHandler(Looper.getMainLooper());

    public static class KeyboardHandler extends Handler
    {
        public KeyboardHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Any other message, including what 25 or one whose obj is not a Runnable, falls
            // through and is dropped.
            int what = msg.what;
            Object obj = msg.obj;

            // 23 carries a show task, 24 a hide task
            if ((obj != null) && ((what == 23 || what == 24)))
            {
                if (obj instanceof Runnable)
                {
                    ((Runnable)obj).run();
                    return;
                }
            }
        }

        @Override
        public String getMessageName(Message message)
        {
            return super.getMessageName(message);
        }
    }

    /**
     * Hides the keyboard using the first target it finds, in this order: a window token together
     * with a context, then a context whose Activity's decor view supplies the token, then a view's
     * own window token.
     */
    public static class HideKeyboardTask implements Runnable
    {
        public HideKeyboardTask(View view)
        {
            viewRef = new WeakReference<>(view);
            contextRef = new WeakReference<>(null);
            windowTokenRef = new WeakReference<>(null);
        }

        public HideKeyboardTask(Context context)
        {
            viewRef = new WeakReference<>(null);
            contextRef = new WeakReference<>(context);
            windowTokenRef = new WeakReference<>(null);
        }

        @Override
        public void run()
        {
            IBinder windowToken = (IBinder)windowTokenRef.get();
            Context context = (Context)contextRef.get();
            if ((windowToken != null) && (context != null))
            {
                // Message 25 carries no task, so handleMessage runs nothing for it; it only stays
                // queued for 100 ms.
                mainHandler.sendMessageDelayed(mainHandler.obtainMessage(25), 100L);
                InputMethodManager imm = (InputMethodManager)context.getSystemService("input_method");

                imm.hideSoftInputFromWindow(windowToken, 0);
            }
            // When a context is present, this branch always ends the method, even if no Activity
            // is found, so the view reference is never checked.
            if (context != null)
            {
                // findActivity looks for the Activity behind the context, which may be a wrapper.
                // With none found, there is no window to hide the keyboard from.
                Activity activity = ContextExtKt.findActivity(context);
                if (activity == null) {
                    return;
                }
                mainHandler.sendMessageDelayed(mainHandler.obtainMessage(25), 100L);
                InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
                // The decor view's token identifies the Activity's whole window, whichever of its
                // views holds the keyboard.
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                return;
            }
            View view = (View)viewRef.get();
            if (view != null)
            {
                mainHandler.sendMessageDelayed(mainHandler.obtainMessage(25), 100L);
                InputMethodManager imm =
                        (InputMethodManager)view.getContext().getSystemService("input_method");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        /**
         * Each constructor fills only one of viewRef and contextRef and leaves the other empty.
         */
        public WeakReference<View> viewRef;

        public WeakReference<Context> contextRef;

        public WeakReference<IBinder> windowTokenRef;
    }

    /**
     * Focuses the view and then asks the input method to show the keyboard for it.
     */
    public static class ShowKeyboardTask implements Runnable
    {
        public ShowKeyboardTask(final View view, final ResultReceiver resultReceiver, boolean forced)
        {
            viewRef = new WeakReference<>(view);
            receiverRef = new WeakReference<>(resultReceiver);
            // forced selects SHOW_FORCED and otherwise SHOW_IMPLICIT; showKeyboard always passes
            // false.
            inputFlags = (forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void run()
        {
            View view = (View)viewRef.get();
            if (view != null)
            {
                mainHandler.sendMessageDelayed(mainHandler.obtainMessage(25), 100L);
                // Focus comes first because showSoftInput acts on the view that currently has
                // input focus.
                view.requestFocus();
                InputMethodManager imm =
                        (InputMethodManager)view.getContext().getSystemService("input_method");
                // receiverRef.get() is null here when no receiver was given, as with showKeyboard.
                imm.showSoftInput(view, inputFlags, receiverRef.get());
            }
        }

        public final WeakReference<View> viewRef;
        public final int inputFlags;
        public final WeakReference<ResultReceiver> receiverRef;
    }
}
