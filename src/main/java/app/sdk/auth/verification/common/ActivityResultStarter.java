package app.sdk.auth.verification.common;

import android.content.Intent;

/**
 * Starts an activity for a result on behalf of a verification screen (the SMS check hands its
 * starter on as StartActivityForResultReference).
 */
public interface ActivityResultStarter {
    void startActivityForResult(Intent intent, int requestCode);
}
