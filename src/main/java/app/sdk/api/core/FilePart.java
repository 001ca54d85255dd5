package app.sdk.api.core;

import android.net.Uri;

/**
 * A file sent as one part of a multipart call: its content URI and the file name given to the
 * server.
 */
public final class FilePart {
    public final Uri uri;
    public final String fileName;

    public FilePart(Uri uri, String fileName) {
        this.uri = uri;
        this.fileName = fileName;
    }
}
