package app.browser.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Chrome client base that shows a page's full-screen custom view (video) in its container and
 * removes it again with {@link PreviewViewRemover} when the page leaves full screen.
 */
public class BrowserWebClientBase extends WebChromeClient {
    /**
     * Holds the custom view while shown; null until the owner sets it.
     */
    public FrameLayout container;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        this.customView = view;
        this.customViewCallback = callback;
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            frameLayout.addView(view);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideCustomView() {
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            frameLayout.post(new PreviewViewRemover(frameLayout, this));
        }
    }
}
