// Stand-in for Google's App Set service, which the Robolectric device lacks: a shadow of the served
// client's entry point (AppSet) whose client answers the app's own App Set id at once.
package com.my.mygamesapp;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** An App Set id for each app (package) of the device, random for each run, in the app's scope. */
@Implements(AppSet.class)
public class GoogleAppSetStandIn {
    private static final Map<String, String> IDS = new ConcurrentHashMap<>();

    /** The App Set id of that app's package. */
    public static String idOf(String packageName) {
        return IDS.computeIfAbsent(packageName, p -> UUID.randomUUID().toString());
    }

    @Implementation
    public static AppSetIdClient getClient(Context context) {
        String id = idOf(context.getPackageName());
        return () -> Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
    }
}
