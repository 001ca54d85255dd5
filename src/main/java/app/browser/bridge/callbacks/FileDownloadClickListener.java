/*
 * Dialog button listener that starts a file download only once storage permission is granted. It
 * captures the bridge, a context, the file URL, a file name and the request id at construction. On
 * click it asks PermissionHelper for the storage permissions, passing the same string resource for
 * both message arguments. The granted path runs a FileDownloadAction built from all captured
 * values, while the denied path runs a FileDownloadDeniedAction that holds only the bridge.
 */
package app.browser.bridge.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.my.mygamesapp.R;
import com.vk.permission.PermissionHelper;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.bridges.js.FileDownloadAction;
import com.vk.superapp.browser.internal.bridges.js.FileDownloadDeniedAction;

import kotlin.jvm.internal.Intrinsics;

public final class FileDownloadClickListener implements DialogInterface.OnClickListener {
    public final JsVkBrowserCoreBridge bridge;
    public final Context context;
    public final String url;
    public final String filename;
    public final String requestId;

    public FileDownloadClickListener(JsVkBrowserCoreBridge jsVkBrowserCoreBridge, Context context, String url, String filename, String requestId) {
        this.bridge = jsVkBrowserCoreBridge;
        this.context = context;
        this.url = url;
        this.filename = filename;
        this.requestId = requestId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        Context context = this.context;
        String url = this.url;
        String filename = this.filename;
        String requestId = this.requestId;
        // A null captured value throws here, before any permission request is made.
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        Intrinsics.checkNotNullParameter(context, "$it");
        Intrinsics.checkNotNullExpressionValue(url, "url");
        Intrinsics.checkNotNullExpressionValue(filename, "filename");
        Intrinsics.checkNotNullExpressionValue(requestId, "requestId");
        FileDownloadAction jsVkBrowserCoreBridge$startFileDownload$1 = new FileDownloadAction(url, context, filename, jsVkBrowserCoreBridge, requestId);
        kotlin.jvm.functions.Function1 jsVkBrowserCoreBridge$startFileDownload$2 = new FileDownloadDeniedAction(jsVkBrowserCoreBridge);
        // The download is not started directly; it runs only from the granted callback passed
        // here.
        PermissionHelper.INSTANCE.requestPermissions(context, PermissionHelper.STORAGE_PERMISSIONS, R.string.vk_permissions_storage, R.string.vk_permissions_storage, jsVkBrowserCoreBridge$startFileDownload$1, jsVkBrowserCoreBridge$startFileDownload$2);
    }
}
