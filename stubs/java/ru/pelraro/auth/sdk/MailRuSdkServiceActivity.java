// Stand-in for the Mail ID sign-in SDK's login screen (not in the repo, not served): this build
// cannot sign in with it, so the screen reports that sign-in is not available and finishes with
// RESULT_CANCELED and that message under EXTRA_ERROR, the caller's cancel path.
package ru.pelraro.auth.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class MailRuSdkServiceActivity extends Activity {
    public static final String EXTRA_ERROR = "ru.pelraro.auth.sdk.EXTRA_ERROR";
    public static final String NOT_AVAILABLE = "Mail sign-in is not available in this build";

    public static void startLogin(Activity activity, RequestCodeOffset offset, String login) {
        Intent intent = new Intent(activity, MailRuSdkServiceActivity.class);
        intent.putExtra("ru.pelraro.auth.sdk.EXTRA_LOGIN", login);
        intent.setAction("ru.pelraro.auth.sdk.login");
        activity.startActivityForResult(intent, offset.getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, NOT_AVAILABLE));
        finish();
    }
}
