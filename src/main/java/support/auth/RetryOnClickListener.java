/*
 * On any dialog button click, asks the held file downloader activity for the write permission
 * through requestWritePermission; the clicked button index is ignored.
 */
package support.auth;

import android.content.DialogInterface;

import ru.pelraro.mrgservice.support.internal.ui.support.v2.FileDownloaderActivity;

public class RetryOnClickListener implements DialogInterface.OnClickListener {

    public final FileDownloaderActivity activity;

    public RetryOnClickListener(FileDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestWritePermission();
    }
}
