// Stand-in for the OK Android SDK entry point (not served): keeps the app id and key it was created
// with; it signs in nobody.
package ru.ok.android.sdk;

import android.content.Context;

public final class Odnoklassniki {

    private static Odnoklassniki instance;

    public final String appId;
    public final String appKey;

    private Odnoklassniki(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public static synchronized Odnoklassniki createInstance(Context context, String appId, String appKey) {
        instance = new Odnoklassniki(appId, appKey);
        return instance;
    }
}
