/*
 * Downloads a URL through the system DownloadManager once write access to external storage is
 * granted, and shows no layout of its own. onCreate reads "url" and "params" from the "data"
 * bundle. It then downloads at once, shows a rationale (a custom activity or a dialog), requests
 * the permission directly, or points the user to settings. Replies come back through
 * onRequestPermissionsResult (code 1002) and onActivityResult (1009 for the rationale activity,
 * 1011 for the settings activity). The "permissionRationaleShowed" flag in the "permissions"
 * preferences links separate runs.
 */
package ru.pelraro.mrgservice.support.internal.ui.support.v2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import androidx.core.app.ActivityCompat;

import com.my.mygamesapp.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.utils.MyComSupportParams;

import support.receivers.DownloadStartReceiver;
import support.auth.DismissFinishListener;
import support.auth.FinishOnCancelListener;
import support.auth.FinishOnClickListener;
import support.auth.FinishOnOkListener;
import support.auth.OpenSettingsListener;
import support.auth.RetryOnClickListener;
import app.permission.PermissionChecker;

public class FileDownloaderActivity extends Activity {
    public static final String logTag = FileDownloaderActivity.class.getSimpleName();
    /**
     * Set in onCreate only after an emptiness check; startDownload relies on that and parses it
     * without checking again.
     */
    public String url;
    public MyComSupportParams params;

    /**
     * Reads the "data" bundle again for the MIME type, user agent and content disposition. The
     * first two default to "" when absent.
     */
    public final void startDownload() {

        Intent intent = getIntent();

        Bundle bundle = intent.getParcelableExtra("data");

        if (bundle == null) {

            finish();
            return;
        }

        String mimeType = bundle.getString("mimeType", "");
        String userAgent = bundle.getString("userAgent", "");
        String contentDisposition = bundle.getString("contentDisposition");

        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        //Setting the MIME type of the file to be downloaded.
        request.setMimeType(mimeType);
        // Takes the cookie that WebView's CookieManager holds for this URL, so the download is
        // sent with the same session as the web content.
        String cookie = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("User-Agent", userAgent);
        //Adding a cookie to the request.
        request.addRequestHeader("Cookie", cookie);
        //Adding a description to the request.
        request.setDescription("Downloading file...");
        // The name is guessed from the content disposition, URL and MIME type. The same name is
        // used as the notification title and as the file name in the public Downloads folder.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        //Setting the title for the request.
        request.setTitle(fileName);
        //Indicating that the downloaded file should be available to Media Scanner.
        request.allowScanningByMediaScanner();
        //Set the visibility of this Notification.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //Set the destination directory for the downloaded file.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        //Getting a reference to the DownloadManager.
        final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //Puting the file in the Downloads.
        downloadManager.enqueue(request);

        // This is the URL's last path segment, not the DownloadManager id: ".../files/42" gives
        // "42".
        final String fileId = uri.getLastPathSegment();

        int state = DownloadStartReceiver.DEFAULT_CODE;
        Intent startIntent = new Intent("ru.pelraro.mrgservice.action.DOWNLOAD_START");
        startIntent.putExtra("file_id", fileId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);

        // The activity closes right after enqueueing; the system service carries on the download.
        finish();
    }

    /**
     * Asks only when the permission is not yet held; request code 1002 routes the answer to
     * onRequestPermissionsResult.
     */
    public final void requestWritePermission() {
        if (!PermissionChecker.hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1002) {

            // Counts as granted only with exactly one result that is PERMISSION_GRANTED. An empty
            // array, as from an interrupted request, counts as a denial.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startDownload();
            } else {

                finish();
            }

            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1009 comes back from the custom rationale activity. RESULT_OK leads on to the system
        // prompt; any other result closes the activity.
        if (requestCode == 1009) {
            if (resultCode == Activity.RESULT_OK) {

                requestWritePermission();
            } else {

                finish();
            }

            return;
        }

        if (requestCode == 1011) {
            // Returning OK from the settings screen does not prove the permission was granted, so
            // it is checked again before downloading.
            if (resultCode == Activity.RESULT_OK &&
                    PermissionChecker.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startDownload();
            } else {
                finish();
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        Bundle bundle = intent.getParcelableExtra("data");

        if (bundle == null) {
            MRGSLog.vp(logTag + " Bundle is null");
            finish();
            return;
        }

        url = bundle.getString("url");

        if (TextUtils.isEmpty(url)) {

            MRGSLog.vp(logTag + " Url cannot be null or empty");
            finish();
            return;
        }

        params = bundle.getParcelable("params");

        if (params == null) {

            MRGSLog.vp(logTag + " Extra params is null.");
            finish();
            return;
        }

        // Fast path: with the permission already held, no prompt or dialog is shown.
        if (PermissionChecker.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            startDownload();
            return;
        }
        // The system offers a rationale after an earlier denial. The flag is saved so that a later
        // run, when no rationale is offered, can tell a first request from a denial with "don't
        // ask again".
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MRGService.getSharedPreferences("permissions").edit()
                    .putBoolean("permissionRationaleShowed", true)
                    .apply();
            String activityName = params.getRequestRationalActivityClassName();

            // A rationale activity named in params is started by class name inside this app's
            // package, and its result comes back as 1009.
            if (!TextUtils.isEmpty(activityName)) {
                Intent rationalIntent = new Intent();
                rationalIntent.setComponent(new ComponentName(getPackageName(), activityName));
                startActivityForResult(rationalIntent, 1009);
            } else {
                AlertDialog.Builder alertDialogBuilder;
                int theme = params.getRequestRationalDialogTheme();

                // A theme of 0 means none was given, so the builder uses the default theme.
                if (theme == 0) {
                    alertDialogBuilder = new AlertDialog.Builder(this);
                } else {
                    alertDialogBuilder = new AlertDialog.Builder(this, theme);
                }
                String title = params.getWritePermissionRationaleTitle();

                // Each dialog text falls back to a string resource when the param is null or
                // empty.
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.mrgs_support_write_permission_rationale_title);
                }

                String message = params.getWritePermissionRationaleMessage();

                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.mrgs_support_write_permission_rationale_message);
                }

                String okButton = params.getWritePermissionRationaleOkButton();

                if (TextUtils.isEmpty(okButton)) {
                    okButton = getString(R.string.mrgs_support_ok);
                }

                String cancelButton = params.getWritePermissionRationaleCancelButton();

                if (TextUtils.isEmpty(cancelButton)) {
                    cancelButton = getString(R.string.mrgs_support_cancel);
                }

                // set dialog message
                alertDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(okButton, new RetryOnClickListener(FileDownloaderActivity.this))
                        .setNegativeButton(cancelButton, new FinishOnClickListener(this))
                        .setOnCancelListener(new FinishOnCancelListener(this));

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // Back still cancels the dialog and reaches the cancel listener, but a tap outside
                // it does nothing.
                alertDialog.setCanceledOnTouchOutside(false);
                // show it
                alertDialog.show();
            }
        } else {
            // No rationale is offered here. If none was ever shown, this is the first request. If
            // one was shown before, the user has blocked the prompt, so only the settings path is
            // left.
            boolean showed = MRGService.getSharedPreferences("permissions").getBoolean("permissionRationaleShowed", false);
            if (!showed) {
                requestWritePermission();
            } else {
                // A settings activity named in params takes priority over the dialog, and its
                // result comes back as 1011.
                String activityName = params.getRequestSettingClassName();

                if (!TextUtils.isEmpty(activityName)) {
                    Intent rationalIntent = new Intent();
                    rationalIntent.setComponent(new ComponentName(getPackageName(), activityName));
                    startActivityForResult(rationalIntent, 1011);
                } else {
                    AlertDialog.Builder alertDialogBuilder;
                    int theme = params.getRequestSettingsDialogTheme();

                    if (theme == 0) {
                        alertDialogBuilder = new AlertDialog.Builder(this);
                    } else {
                        alertDialogBuilder = new AlertDialog.Builder(this, theme);
                    }
                    String title = params.getWritePermissionSettingsTitle();

                    if (TextUtils.isEmpty(title)) {
                        title = getString(R.string.mrgs_support_write_permission_settings_title);
                    }

                    String message = params.getWritePermissionSettingsMessage();

                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.mrgs_support_write_permission_settings_message);
                    }

                    String settingsButton = params.getWritePermissionSettingsSettingsButton();

                    if (TextUtils.isEmpty(settingsButton)) {
                        settingsButton = getString(R.string.mrgs_support_settings);
                    }

                    String cancelButton = params.getWritePermissionSettingsCancelButton();

                    if (TextUtils.isEmpty(cancelButton)) {
                        cancelButton = getString(R.string.mrgs_support_cancel);
                    }

                    // Same layout as the rationale dialog, but the positive button goes to
                    // OpenSettingsListener instead of retrying the request.
                    alertDialogBuilder.setTitle(title)
                            .setMessage(message)
                            .setCancelable(true)
                            .setPositiveButton(settingsButton, new OpenSettingsListener(this))
                            .setNegativeButton(cancelButton, new FinishOnOkListener(this))
                            .setOnCancelListener(new DismissFinishListener(this));

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }
        }
    }
}
