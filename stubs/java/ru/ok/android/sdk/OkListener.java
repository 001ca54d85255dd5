// Stand-in for the OK Android SDK's result listener (not served): what the OK manager calls back
// with the outcome of a sign-in. No OK sign-in runs in this build.
package ru.ok.android.sdk;

import org.json.JSONObject;

public interface OkListener {
    void onSuccess(JSONObject json);

    void onError(String error);
}
