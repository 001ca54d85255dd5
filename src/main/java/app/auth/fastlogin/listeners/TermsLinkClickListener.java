/*
 * Opens a fixed terms page through the BrowserOpener from the ServiceLocator when the terms link
 * in the connect info header is clicked. Unlike PromoLinkClickListener, it tracks no funnel event.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;

import com.vk.auth.ui.fastlogin.VkConnectInfoHeader;

import kotlin.jvm.internal.Intrinsics;

public final class TermsLinkClickListener implements View.OnClickListener {
    public final VkConnectInfoHeader header;

    public TermsLinkClickListener(VkConnectInfoHeader vkConnectInfoHeader) {
        this.header = vkConnectInfoHeader;
    }

    @Override
    public final void onClick(View view) {
        VkConnectInfoHeader vkConnectInfoHeader = this.header;
        int i = VkConnectInfoHeader.e;
        Intrinsics.checkNotNullParameter(vkConnectInfoHeader, "this$0");
        BrowserOpener browserOpener = ServiceLocator.getBrowserOpener();
        // The header's context is used to open the page, not the clicked view's context.
        Context context = vkConnectInfoHeader.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Uri uri = Uri.parse("https://id.vk.com/terms");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
        browserOpener.openUrl(context, uri);
    }
}
