/*
 * Callback receiving a request code, result code and result Intent.
 */
package app.activity.result;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int request, int result, Intent data);
}
