/*
 * Reports finished DownloadManager downloads to the support page as a "file_download" JavaScript
 * event. On the system completion broadcast it looks the download up by id, takes success from its
 * status and the attachment id from the last path segment of its source URI, and runs
 * dispatchMrgsEvent in the fragment's WebView.
 */
package support.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import ru.pelraro.mrgservice.MRGSLog;

import support.auth.SupportFragment;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public static final String TAG = DownloadCompleteReceiver.class.getSimpleName();

    public DownloadCompleteListener listener;

    public DownloadCompleteReceiver(DownloadCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || listener == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }

        // -1 marks a missing id; no lookup is then made, and the page gets a failure with
        // attachment id -1.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        boolean success = false;
        String name = null;

        if (downloadId > -1) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            Cursor c = downloadManager.query(query);
            try {
                // Any error while reading the row is only logged, leaving success false; the
                // cursor is closed either way.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    success = status == DownloadManager.STATUS_SUCCESSFUL;
                    // A source URI ending in /files/123 gives attachment id 123.
                    name = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI))).getLastPathSegment();
                }
            } catch (Throwable e) {
                MRGSLog.d(TAG + " could not get file name from cursor");
            } finally {
                c.close();
            }
        }

        if (name == null) {
            name = "-1";
        }

        // Report the download result to the support page
        SupportFragment fragment = (SupportFragment) listener;
        if (fragment.isAdded() && fragment.webView != null) {
            String result = success
                    ? String.format("{\"type\": \"success\", \"attachment_id\": %s}", name)
                    : String.format("{\"type\": \"fail\", \"attachment_id\": %s}", name);
            String script = String.format("javascript:dispatchMrgsEvent('%s', %s)", "file_download", result);
            fragment.webView.loadUrl(script);
        }
    }

    public interface DownloadCompleteListener {
    }
}
