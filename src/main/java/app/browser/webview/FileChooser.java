package app.browser.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import app.superapp.bridge.filechooser.FileChooserHandler;

/**
 * The page's file chooser: opens the system's picker (ACTION_GET_CONTENT in a chooser, with the
 * camera beside it when the page allows capture of images) from the page's fragment and hands the
 * picked files to the page's callback; a cancelled picker hands null.
 */
public final class FileChooser implements FileChooserHandler {
    /** Request code of the picker started from the page's fragment. */
    public static final int REQUEST_CODE = 1301;

    public final Fragment fragment;
    /** The page's callback waiting for the picked files; null when none waits. */
    public ValueCallback<Uri[]> filePathCallback;

    public FileChooser(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Opens the picker for the accepted MIME types (or extensions); several files in MODE_OPEN_MULTIPLE. */
    public void open(String[] acceptTypes, boolean capture, int mode) {
        String[] types = new String[acceptTypes.length];
        boolean images = false;
        for (int i = 0; i < acceptTypes.length; i++) {
            String type = acceptTypes[i].trim();
            if (type.startsWith(".")) {
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1));
                type = mime != null ? mime : "*/*";
            }
            types[i] = type.isEmpty() ? "*/*" : type;
            images |= types[i].startsWith("image/") || types[i].equals("*/*");
        }
        Intent content = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        content.setType(types.length == 1 ? types[0] : "*/*");
        if (types.length > 1) {
            content.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        content.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        Intent chooser = Intent.createChooser(content, null);
        if (capture && images) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        fragment.startActivityForResult(chooser, REQUEST_CODE);
    }

    /** The picker's answer: the picked files (or null) go to the waiting callback. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        ValueCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        if (callback != null) {
            callback.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? uris(data) : null);
        }
        return true;
    }

    private static Uri[] uris(Intent data) {
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            Uri[] uris = new Uri[clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip.getItemAt(i).getUri();
            }
            return uris;
        }
        return data.getData() != null ? new Uri[] {data.getData()} : null;
    }
}
