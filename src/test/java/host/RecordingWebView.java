package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow that also keeps every page load and script sent to a page, in order. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    private static final List<String> SENT = new ArrayList<>();

    @RealObject
    private WebView realView;

    static synchronized List<String> sent() {
        return new ArrayList<>(SENT);
    }

    private static synchronized void record(String what) {
        SENT.add(what);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        record("loadUrl " + url);
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        record("loadUrl " + url);
        super.loadUrl(url, headers);
    }

    /**
     * A page given as its content: recorded by its title. With nothing to fetch, it has loaded
     * at once: the client hears it started and finished, as a WebView tells it.
     */
    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(String.valueOf(data));
        record("loadDataWithBaseURL \"" + (title.find() ? title.group(1) : "") + "\"");
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        android.webkit.WebViewClient client = getWebViewClient();
        String url = baseUrl == null ? "about:blank" : baseUrl;
        if (client != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                client.onPageStarted(realView, url, null);
                client.onPageFinished(realView, url);
            });
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        record("evaluateJavascript " + script);
        super.evaluateJavascript(script, callback);
    }
}
