package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow that also keeps every page load and script sent to a page, in order. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    private static final List<String> SENT = new ArrayList<>();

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

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        record("evaluateJavascript " + script);
        super.evaluateJavascript(script, callback);
    }
}
