package app.coppa.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import app.coppa.navigation.CoppaNavigator;
import app.coppa.navigation.Page;
import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.internal.ResultHandler;

/**
 * This WebViewClient used in {@link CoppaDialogFragment} web view.<br>
 * The main responsibility of this class is to handle events happened in the view
 * and notify the {@link CoppaPresenter} about this events.
 */
public class CoppaWebViewClient extends WebViewClient {

    /**
     * A host of this WebViewClient, usually should be {@link CoppaPresenter}
     */
    public final ClientHost host;

    /**
     * A handler used to run routine operations in the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both overrides cast host to CoppaPresenter, so any other ClientHost fails with
     * ClassCastException on the first error or clicked link.
     */
    public CoppaWebViewClient(ClientHost host) {
        super();
        this.host = host;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The description and code are folded into one message; for example, errorCode -2 gives
        // "<description> (-2)".
        IOException exception = new IOException(description + " (" + errorCode + ")");
        CoppaPresenter presenter = (CoppaPresenter) host;
        Log.e("MRGSCoppaPresenter", "WebView has exception, so we close dialog", exception);
        // The delegate gets an MRGSError with code 0 before the dialog is dismissed, whatever the
        // WebView error was.
        ResultHandler.sendError(presenter.resultReceiver, new MRGSError(0, "Unknown error"));
        presenter.dismissView();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // The URL is handled on the main thread 128 ms later. The page is read when the runnable
        // runs, so a page shown in between handles the click.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Let the page that is currently shown handle the clicked link
                CoppaNavigator navigator = ((CoppaPresenter) host).flow;
                Page currentPage = navigator.currentPage;
                // currentPage stays null until the first showPage, and a click before that is
                // dropped.
                if (currentPage != null) {
                    currentPage.handleUrl(navigator, url);
                }
            }
        }, 128L);
        // Returning true keeps the WebView from loading any clicked URL itself, web addresses
        // included; only the current page reacts.
        return true;
    }

    /**
     * The host class of this WebViewClient.
     * Usually, this host is {@link CoppaPresenter}.
     */
    public interface ClientHost {
    }

}
