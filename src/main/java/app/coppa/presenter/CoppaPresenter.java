/*
 * Holds the state shared by the COPPA dialog and its network callbacks: storage, result receiver,
 * options, the page navigator and the current view. It builds the CoppaNavigator with itself as
 * host, and callbacks read and write pendingEmail and lastSentTime directly. The fragment nulls
 * view when its view is destroyed.
 */
package app.coppa.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.TimeUnit;

import ru.pelraro.mrgservice.coppa.internal.ui.CoppaOptions;

import app.coppa.EmailEntry;
import app.coppa.EmailStorage;
import app.coppa.navigation.CoppaNavigator;

public class CoppaPresenter implements DialogListener, CoppaNavigator.NavHost
{
    /**
     * Five minutes expressed in seconds, which is 300.
     */
    public static final long APPROVAL_TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(5);

    public final EmailStorage storage;
    public final ResultReceiver resultReceiver;
    public final CoppaNavigator flow;

    public final CoppaOptions options;
    public DialogView view;

    // handler on the main thread
    public final Handler handler = new Handler(Looper.getMainLooper());

    // pending email & sending date
    public long lastSentTime = 0L;
    public EmailEntry pendingEmail = null;

    public CoppaPresenter(
        DialogView view, CoppaOptions options,
        EmailStorage storage, ResultReceiver resultReceiver
    ) {
        this.view = view;
        this.options = options;
        this.storage = storage;
        this.resultReceiver = resultReceiver;

        this.flow = new CoppaNavigator(options, this);
    }

    public final void dismissView() {
        // Posting to the main looper runs the dismissal on the UI thread from any calling thread,
        // and view is checked again when the task runs in case it was cleared meanwhile.
        handler.post(new Runnable()
        {
            @Override
            public void run() {
                if (CoppaPresenter.this.view != null) {
                    ((CoppaDialogFragment) CoppaPresenter.this.view).dismissDialog();
                }
            }
        });
    }
}
