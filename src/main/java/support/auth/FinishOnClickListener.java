/*
 * Finishes the held file downloader activity on a click of whichever dialog button it is set on;
 * the clicked button index is ignored.
 */
package support.auth;

import android.content.DialogInterface;

import ru.pelraro.mrgservice.support.internal.ui.support.v2.FileDownloaderActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final FileDownloaderActivity activity;

    public FinishOnClickListener(FileDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
