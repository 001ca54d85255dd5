package ru.pelraro.mrgservice.showcase.internal.data;

/**
 * Outcome kinds of a showcase file download (ContentDownloadTask), as reported to the banner
 * download callbacks.
 */
public class FileLoader {

    public enum LoadingStatus {
        /** The file is on disk and matches its hash. */
        OK,
        /** The file is missing or its MD5 does not match the expected hash. */
        BROKEN_FILE,
        /** The campaign has no usable image link. */
        INVALID_LINK,
        /** The request could not be made or the server did not answer 200. */
        INVALID_REQUEST,
        /** The connection failed. */
        NO_CONNECTION,
        /** The file could not be written. */
        STORAGE_ERROR
    }
}
