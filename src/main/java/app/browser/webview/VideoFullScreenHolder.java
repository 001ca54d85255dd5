/*
 * Pairs a CachedAppRecycler with a VkBrowserView.b callback in final fields; the constructor
 * throws from checkNotNullParameter if either argument is null.
 */
package app.browser.webview;

import app.browser.cache.CachedAppRecycler;

import com.vk.superapp.browser.ui.VkBrowserView;

public final class VideoFullScreenHolder {
    public final CachedAppRecycler state;
    public final VkBrowserView.b fullScreenCallback;

    public VideoFullScreenHolder(CachedAppRecycler state, VkBrowserView.b videoFullScreenCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoFullScreenCallback, "videoFullScreenCallback");
        this.state = state;
        this.fullScreenCallback = videoFullScreenCallback;
    }
}
