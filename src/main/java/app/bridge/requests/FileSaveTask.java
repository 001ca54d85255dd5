/*
 * When call() runs, it decodes a base64 string and writes the bytes to a named file under
 * Downloads, returning Unit on success. On API 29 and above it inserts a MediaStore Downloads
 * entry. Below that it builds a plain file path and refuses names that resolve outside Downloads.
 * Both branches end with a Uri that is opened through the content resolver, and each failure
 * throws IllegalStateException.
 */
package app.bridge.requests;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Writes base64-encoded content into a file in the public Downloads directory.
 */
public final class FileSaveTask implements Callable {
    public final Context context;
    public final String filename;
    public final String base64;

    public FileSaveTask(Context context, String filename, String base64) {
        this.context = context;
        this.filename = filename;
        this.base64 = base64;
    }

    @Override
    public final Object call() throws IOException {
        Uri uri;
        Context context = this.context;
        String filename = this.filename;
        String base64 = this.base64;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(filename, "$filename");
        Intrinsics.checkNotNullParameter(base64, "$base64");
        // MediaStore.Downloads exists from API 29; the display name and relative path place the
        // entry in Downloads.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", filename);
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            // insert can return null, which falls through to the final "Can't create file" throw.
            uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File target = new File(downloads, filename);
            // Both paths are made canonical, so a filename such as "../x" resolves outside
            // Downloads and is refused. The added separator stops a sibling directory such as
            // "DownloadsX" from passing the prefix test.
            if (!target.getCanonicalPath().startsWith(downloads.getCanonicalPath() + File.separator)) {
                throw new IllegalStateException("Can't create file".toString());
            }
            uri = Uri.fromFile(target);
        }
        if (uri != null) {
            OutputStream openOutputStream = context.getContentResolver().openOutputStream(uri);
            if (openOutputStream != null) {
                try {
                    // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException
                    // before anything is written, and the finally block still closes the stream.
                    byte[] decode = Base64.decode(base64, 0);
                    openOutputStream.write(decode);
                } finally {
                    openOutputStream.close();
                }
                return Unit.INSTANCE;
            }
            throw new IllegalStateException("Can't open file".toString());
        }
        throw new IllegalStateException("Can't create file".toString());
    }
}
