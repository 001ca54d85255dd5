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

/**
 * Robolectric's WebView shadow that also keeps every page load and script sent to a page, in order,
 * and plays the WebView's part for a page it loads (loadUrl, postUrl): the clients hear the page
 * start, its progress to 100 and its finish, through Robolectric's own page-load callbacks (which a
 * test turns on with performSuccessfulPageLoadClientCallbacks). A page of this run's local servers
 * is fetched from them, a form as a post, and the forms it holds are kept: a nav to a form's action
 * sends that form.
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    private static final List<String> SENT = new ArrayList<>();

    @RealObject
    private WebView realView;

    /** The forms that the page shown (one of the local servers') posts: action url, then its encoded fields. */
    private final Map<String, String> forms = new java.util.LinkedHashMap<>();

    static synchronized List<String> sent() {
        return new ArrayList<>(SENT);
    }

    private static synchronized void record(String what) {
        SENT.add(what);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        record("loadUrl " + url);
        page(url, null);
        super.loadUrl(url, headers);
    }

    /** A form posted to url: a network url is fetched with the form, another loaded, as a WebView does. */
    @Implementation
    protected void postUrl(String url, byte[] postData) {
        if (!android.webkit.URLUtil.isNetworkUrl(url)) {
            loadUrl(url);
            return;
        }
        record("postUrl " + url + " " + new String(postData, java.nio.charset.StandardCharsets.UTF_8));
        page(url, postData);
        super.loadUrl(url, null);
    }

    /** The encoded fields of the shown page's form posted to url, or null when it holds none. */
    public String form(String url) {
        return forms.get(url);
    }

    /**
     * A page about to load: it reports its load, but a script url (javascript:) loads no page; one of
     * the local servers' pages is fetched (posted when it has a body) and its forms are kept.
     */
    private void page(String url, byte[] body) {
        if (String.valueOf(url).startsWith("javascript:")) {
            performNoPageLoadClientCallbacks();
            return;
        }
        performSuccessfulPageLoadClientCallbacks();
        forms.clear();
        if (!ConsoleApp.isLocal(url)) {
            return;
        }
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(body);
            }
            java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            String html = in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher form = java.util.regex.Pattern.compile("<form([^>]*)>(.*?)</form>",
                    java.util.regex.Pattern.DOTALL | java.util.regex.Pattern.CASE_INSENSITIVE).matcher(html);
            while (form.find()) {
                if (!"post".equalsIgnoreCase(attribute(form.group(1), "method"))) {
                    continue;
                }
                String action = java.net.URI.create(url).resolve(unescape(attribute(form.group(1), "action"))).toString();
                StringBuilder fields = new StringBuilder();
                java.util.regex.Matcher input = java.util.regex.Pattern.compile("<input([^>]*)>").matcher(form.group(2));
                while (input.find()) {
                    String name = unescape(attribute(input.group(1), "name"));
                    if (!name.isEmpty()) {
                        fields.append(fields.length() == 0 ? "" : "&").append(android.net.Uri.encode(name)).append('=')
                                .append(android.net.Uri.encode(unescape(attribute(input.group(1), "value"))));
                    }
                }
                forms.put(action, fields.toString());
            }
        } catch (java.io.IOException e) {
            record("page " + url + " not loaded: " + e);
        }
    }

    private static String attribute(String tag, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + name + "=\"([^\"]*)\"",
                java.util.regex.Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? m.group(1) : "";
    }

    private static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * A page given as its content: recorded by its title. With nothing to fetch, it has loaded
     * at once: the clients hear it started, its progress at 100 and its finish, as a WebView tells them.
     */
    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(String.valueOf(data));
        record("loadDataWithBaseURL \"" + (title.find() ? title.group(1) : "") + "\"");
        // Robolectric's callbacks would report a null base url: reported here as about:blank.
        performNoPageLoadClientCallbacks();
        forms.clear();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        android.webkit.WebViewClient client = getWebViewClient();
        android.webkit.WebChromeClient chrome = getWebChromeClient();
        String url = baseUrl == null ? "about:blank" : baseUrl;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (client != null) {
                client.onPageStarted(realView, url, null);
            }
            if (chrome != null) {
                chrome.onProgressChanged(realView, 100);
            }
            if (client != null) {
                client.onPageFinished(realView, url);
            }
        });
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        record("evaluateJavascript " + script);
        super.evaluateJavascript(script, callback);
    }
}
