/*
 * Relays the local DOWNLOAD_START broadcast to the support page: its "file_id" extra, or "-1" when
 * absent, becomes a "start" file_download event run in the fragment's WebView.
 */
package support.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import support.auth.SupportFragment;

public class DownloadStartReceiver extends BroadcastReceiver {

    public static final int DEFAULT_CODE = 0;

    public DownloadStartListener listener;

    public DownloadStartReceiver(DownloadStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || listener == null || !"ru.pelraro.mrgservice.action.DOWNLOAD_START".equals(intent.getAction())) {
            return;
        }

        String id = intent.getStringExtra("file_id");
        if (id == null) {
            id = "-1";
        }

        // Notify the support page that the download has started
        SupportFragment fragment = (SupportFragment) listener;
        if (fragment.isAdded() && fragment.webView != null) {
            String script = String.format("javascript:dispatchMrgsEvent('%s', %s)", "file_download",
                    String.format("{\"type\": \"start\", \"attachment_id\": %s}", id));
            fragment.webView.loadUrl(script);
        }
    }

    public interface DownloadStartListener {
    }
}
