/*
 * Finishes the held file downloader activity when the dialog it listens to is cancelled; which
 * dialog fired is not checked.
 */
package support.auth;

import android.content.DialogInterface;

import ru.pelraro.mrgservice.support.internal.ui.support.v2.FileDownloaderActivity;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    public final FileDownloaderActivity activity;

    public FinishOnCancelListener(FileDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
