/*
 * Answers WebView file-upload requests by opening a system chooser for images and videos and
 * handing the picked content back to the page. onShowFileChooser stores a callback for an array of
 * URIs; the openFileChooser overloads store a callback for a single URI. Both launch the chooser
 * through the host with request code 10276. The host must pass its result to onActivityResult
 * here, which delivers the URIs to whichever callback is pending and clears it.
 */
package ru.pelraro.mrgservice.support.internal.ui.support.v2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ru.pelraro.mrgservice.MRGSLog;

import support.auth.SupportFragment;

public class UploadFileChromeClient extends WebChromeClient {
    public static final String logTag = UploadFileChromeClient.class.getSimpleName();

    public interface FileChooserHost {
    }

    /**
     * Must be a SupportFragment, because launchChooser casts it to one to start the chooser.
     */
    public FileChooserHost host;
    public ValueCallback<Uri> uriCallback;
    public ValueCallback<Uri[]> urisCallback;

    public UploadFileChromeClient(FileChooserHost host) {
        this.host = host;
    }

    public final void launchChooser() {

        // With a null host, no chooser is launched.
        if (host != null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The wildcard type, narrowed by EXTRA_MIME_TYPES, lets one chooser offer both images
            // and videos.
            intent.setType("*/*");

            String[] mimeTypes = {"image/*", "video/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            Intent chooser = Intent.createChooser(intent, "Image Chooser");
            ((SupportFragment) host).startActivityForResult(chooser, 10276);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        urisCallback = filePathCallback;

        launchChooser();

        // Returning true tells WebView this client will answer filePathCallback.
        return true;
    }

    /**
     * Single-URI path; its answer goes through uriCallback in onActivityResult.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        uriCallback = uploadMsg;

        launchChooser();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        uriCallback = uploadMsg;

        launchChooser();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 10276) {

            // A result with no pending callback is ignored.
            if (uriCallback == null && urisCallback == null) {

                return;
            }

            Uri result = null;

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    result = data.getData();
                }
            }

            MRGSLog.vp(logTag + " onActivityResult data: " + result);

            if (urisCallback != null) {

                Uri[] results = null;

                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // ClipData holds a multiple selection, but a non-null data string then
                        // replaces the array. Three clip items plus a data string therefore yield
                        // an array of one URI.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                // Null is passed on cancel, on error or when the intent has no data. The callback
                // is cleared so the next chooser request starts fresh.
                urisCallback.onReceiveValue(results);
                urisCallback = null;
            } else if (uriCallback != null) {

                // The single-URI path gets only data.getData(), or null when the pick did not
                // succeed.
                Uri d = result;

                uriCallback.onReceiveValue(d);
                uriCallback = null;
            }
        }
    }

}
