/*
 * Dialog button listener that answers a pending DOWNLOAD_FILE call with the client USER_DENIED
 * error. The pressed button's index is ignored, so the listener must be attached only to the
 * button that declines the download. The three trailing null arguments are passed as they stand.
 */
package app.browser.bridge.callbacks;

import android.content.DialogInterface;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadDeniedClickListener implements DialogInterface.OnClickListener {
    public final JsVkBrowserCoreBridge bridge;

    public DownloadDeniedClickListener(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        this.bridge = jsVkBrowserCoreBridge;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.USER_DENIED, null, null, null);
    }
}
