package app.activity.result;

import android.content.Intent;

/**
 * One activity result as a value: the request code, the result code and the returned Intent, the
 * same three values that ActivityResultListener receives.
 */
public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
