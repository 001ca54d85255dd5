/*
 * Hosts the helpdesk page in a WebView and maps its events onto the support session. After the
 * view is built, onReady lets the owner call openPage. Load errors post a LoadErrorRunnable. A
 * "#/close" URL, a back press with no web history, or a finishing activity all go through
 * finishSupport, which runs only once. Both outcomes go out as the local broadcast
 * "MRGSMyComSupportActivityCallback". Downloads are handed to FileDownloaderActivity, and the two
 * receivers, live only between onStart and onStop, report start and completion back to the page.
 */
package support.auth;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import java.io.IOException;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.MRGSMyComSupport;
import ru.pelraro.mrgservice.support.internal.ui.support.v2.FileDownloaderActivity;
import ru.pelraro.mrgservice.support.internal.ui.support.v2.UploadFileChromeClient;
import ru.pelraro.mrgservice.utils.MyComSupportParams;

import app.service.ThreadPools;

import support.ui.BackPressFragment;
import support.receivers.DownloadCompleteReceiver;
import support.receivers.DownloadStartReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SupportFragment extends BackPressFragment implements DownloadListener, DownloadSupportView, UploadFileChromeClient.FileChooserHost, DownloadStartReceiver.DownloadStartListener, DownloadCompleteReceiver.DownloadCompleteListener {

    public static final String TAG = SupportFragment.class.getSimpleName();

    public ProgressBar progressBar;
    public WebView webView;
    public UploadFileChromeClient chromeClient;

    /**
     * Set once in finishSupport and never cleared; it blocks repeat finishes and drops later
     * load-error reports.
     */
    public boolean supportFinished = false;

    /**
     * Must be set through setSupportCallbacks before onViewCreated, or onReady is never delivered
     * for this view.
     */
    public SupportCallbacks callbacks;

    public final DownloadStartReceiver startReceiver;
    public final DownloadCompleteReceiver completeReceiver;

    public SupportFragment() {
        this.startReceiver = new DownloadStartReceiver(SupportFragment.this);
        this.completeReceiver = new DownloadCompleteReceiver(SupportFragment.this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first, so BackPressFragment registers its back callback against this view's
        // lifecycle.
        super.onViewCreated(view, savedInstanceState);
        this.webView = view.findViewById(com.my.mygamesapp.R.id.web_view);
        this.progressBar = view.findViewById(com.my.mygamesapp.R.id.loader_view);
        // Cookies, including file-URL and third-party ones for this WebView, are accepted so the
        // helpdesk session and openPage's branch cookie take effect.
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().acceptCookie();
        CookieManager.getInstance().acceptThirdPartyCookies(this.webView);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new SupportWebViewClient());
        this.chromeClient = new UploadFileChromeClient(this);
        this.webView.setDownloadListener(this);
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 26) {
            this.webView.getSettings().setSafeBrowsingEnabled(false);
        }
        // onReady comes last, so the owner can call openPage with webView and both clients already
        // installed.
        if (this.callbacks != null) {
            this.callbacks.onReady();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chooser results go to the chrome client that opened the chooser; chromeClient is set
        // only once onViewCreated has run.
        this.chromeClient.onActivityResult(requestCode, resultCode, data);
    }

    private class SupportWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Records the error metric, then wraps the error: description "timeout" with code -8
            // becomes "timeout (-8)".
            MRGSMetrics.addMetric(-18, 0, 0, 1);
            showError(errorCode, new IOException(description + " (" + errorCode + ")"));
        }

        private void showError(int errorCode, IOException e) {
            // Errors after the session has finished are dropped; the report is posted to the main
            // thread, where LoadErrorRunnable touches views.
            if (!supportFinished) {
                ThreadPools.postToMainThread(new LoadErrorRunnable(SupportFragment.this, e));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // false lets the WebView load every link itself, including "#/close" ones, which the
            // page callbacks then catch.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Checked when a load starts and again when it finishes; whichever sees "#/close"
            // first ends the session, and the flag keeps it to one finish.
            if (url.contains("#/close") && !supportFinished) {
                finishSupport();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (url.contains("#/close") && !supportFinished) {
                finishSupport();
            }
            super.onPageFinished(view, url);
        }
    }

    public void setSupportCallbacks(SupportCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Loads the helpdesk page. A non-empty branch is set as the "branch" cookie of the page's
     * site, so the helpdesk serves that branch.
     */
    @Override
    public void openPage(String url, String branch) {
        if (webView == null) return;
        if (branch != null && !branch.isEmpty()) {
            // Set before loadUrl so the first request carries it; branch "dev" gives the cookie
            // "branch=dev" for that URL.
            CookieManager.getInstance().setCookie(url, "branch=" + branch);
        }
        webView.loadUrl(url);
    }

    @Override
    public void hideSpinner() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * Requires an attached activity; returns early when the session has already finished.
     */
    public final void finishSupport() {
        Activity activity = getActivity();
        if (activity == null || this.supportFinished) {
            return;
        }

        MRGSMyComSupport mrgsMyComSupport = MRGSMyComSupport.getMyComSupport();
        if (mrgsMyComSupport != null) {
            mrgsMyComSupport.setUserHasInSupport();
        }

        // Set before the broadcast and finish(), so a nested call, such as one from onDestroyView
        // while the activity finishes, returns at once.
        this.supportFinished = true;

        // Local broadcast to the support activity callback
        Intent intent = new Intent("MRGSMyComSupportActivityCallback");
        // Unlike showError, this broadcast carries no ERROR_MESSAGE extra.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Broadcasts the message as ERROR_MESSAGE on the same action finishSupport uses; it leaves
     * supportFinished unset and sends nothing when detached.
     */
    public void showError(String message) {
        MRGSLog.vp(TAG + " " + message);
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent("MRGSMyComSupportActivityCallback");
            intent.putExtra("ERROR_MESSAGE", message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.my.mygamesapp.R.layout.mrgs_fragment_support, container, false);
    }

    @Override
    public void onDestroyView() {
        // onStopping goes out on every view teardown, even when the activity is not finishing.
        if (callbacks != null) {
            callbacks.onStopping();
        }

        Activity activity = getActivity();
        // Only a finishing activity ends the session here, so leaving the screen still sends the
        // close broadcast; this runs before super removes the back callback.
        if (activity != null && activity.isFinishing()) {
            finishSupport();
        }

        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Back walks the web history first and ends the session when that history is empty;
        // returning true every time means BackPressFragment never passes the press to the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        finishSupport();
        return true;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Skipped when detached or when no callbacks can supply params; otherwise the URL, user
        // agent, content disposition, MIME type and params travel in a "data" bundle.
        Context context = getContext();
        if (context == null || callbacks == null) {
            return;
        }

        MyComSupportParams params = callbacks.getParams();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("userAgent", userAgent);
        bundle.putString("contentDisposition", contentDisposition);
        bundle.putString("mimeType", mimeType);
        bundle.putParcelable("params", params);
        Intent startIntent = new Intent(context, FileDownloaderActivity.class);
        startIntent.putExtra("data", bundle);
        context.startActivity(startIntent);
    }

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        // Registered only while started, so download events that arrive while stopped never reach
        // the page.
        if (context != null) {
            // Download start events arrive as local broadcasts
            IntentFilter intentFilter = new IntentFilter("ru.pelraro.mrgservice.action.DOWNLOAD_START");
            // Start events use LocalBroadcastManager and completion uses the system
            // DownloadManager broadcast, hence two registration paths that onStop mirrors.
            LocalBroadcastManager.getInstance(context).registerReceiver(startReceiver, intentFilter);

            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(completeReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(startReceiver);
            context.unregisterReceiver(completeReceiver);
        }
    }
}
