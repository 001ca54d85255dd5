/*
 * Opens the debug logs screen when the dialer secret-code broadcast carries a host that matches
 * this app's code.
 */
package com.vk.superapp.logs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DebugBroadcastReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Uri data = intent.getData();
        // The action must match exactly, with case counting. A missing action or missing data URI
        // is ignored.
        if (StringsKt.equals(intent.getAction(), "android.provider.Telephony.SECRET_CODE", false) && data != null) {
            String host = data.getHost();
            if (host != null) {
                // If the integer resource is missing, getIdentifier returns 0 and getInteger then
                // throws Resources.NotFoundException. For an app id of 1234, only the host
                // "1234725" opens the screen.
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                // The dialer code is the app id followed by "725"
                if (Intrinsics.areEqual(host, context.getResources().getInteger(resources.getIdentifier("com_vk_sdk_AppId", "integer", packageName)) + "725")) {
                    Intent logsIntent = new Intent(context, SuperappDebugLogsActivity.class);
                    logsIntent.addFlags(268435456);
                    context.startActivity(logsIntent);
                }
            }
        }
    }
}
