/*
 * Runnable that takes the client's custom view out of its container and clears the client's stored
 * view and callback.
 */
package app.browser.webview;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewViewRemover implements Runnable {
    public final FrameLayout container;
    public final BrowserWebClientBase client;

    public PreviewViewRemover(FrameLayout frameLayout, BrowserWebClientBase browserWebClientBase) {
        this.container = frameLayout;
        this.client = browserWebClientBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FrameLayout frameLayout = this.container;
        BrowserWebClientBase browserWebClientBase = this.client;
        Intrinsics.checkNotNullParameter(frameLayout, "$container");
        Intrinsics.checkNotNullParameter(browserWebClientBase, "this$0");
        // Removes the view first, then hides the container with visibility 4 (INVISIBLE), which
        // keeps its layout space.
        frameLayout.removeView(browserWebClientBase.customView);
        frameLayout.setVisibility(4);
        // Nulling both fields drops the client's references to the removed view and its callback.
        browserWebClientBase.customView = null;
        browserWebClientBase.customViewCallback = null;
    }
}
