/*
 * Opens the system app details settings screen for this app's own package from a dialog button. It
 * builds a "package:<name>" URI, such as "package:com.example.app", and starts it for result with
 * request code 1011, which the activity's onActivityResult receives on return.
 */
package support.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.util.text.MessageUtils;

import ru.pelraro.mrgservice.support.internal.ui.support.v2.FileDownloaderActivity;

public class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final FileDownloaderActivity activity;

    public OpenSettingsListener(FileDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(MessageUtils.newBuilderString("package:").append(activity.getPackageName()).toString()));
        activity.startActivityForResult(intent, 1011);
    }
}
