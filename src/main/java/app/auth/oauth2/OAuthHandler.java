/*
 * Callbacks a screen forwards to an OAuth presenter: creation starts the flow and activity results
 * finish it.
 */
package app.auth.oauth2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface OAuthHandler {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity, Bundle savedInstanceState);
}
