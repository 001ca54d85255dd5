/*
 * Handles a click on the promo link in the connect info header. It first records a registration
 * funnel event, then opens a fixed promo page through the BrowserOpener from the ServiceLocator,
 * using the header's context.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;

import com.vk.auth.ui.fastlogin.VkConnectInfoHeader;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

public final class PromoLinkClickListener implements View.OnClickListener {
    public final VkConnectInfoHeader header;

    public PromoLinkClickListener(VkConnectInfoHeader vkConnectInfoHeader) {
        this.header = vkConnectInfoHeader;
    }

    @Override
    public final void onClick(View view) {
        VkConnectInfoHeader vkConnectInfoHeader = this.header;
        int i = VkConnectInfoHeader.e;
        Intrinsics.checkNotNullParameter(vkConnectInfoHeader, "this$0");
        // The event is tracked before the browser is asked to open the page, so it is recorded
        // even if opening the page throws.
        RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.UNIFIED_ACCOUNT_ALL_SERVICES, null);
        BrowserOpener browserOpener = ServiceLocator.getBrowserOpener();
        Context context = vkConnectInfoHeader.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Uri uri = Uri.parse("https://id.vk.com/promo");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
        browserOpener.openUrl(context, uri);
    }
}
