/*
 * Holds an immutable pair of log chunk count and per-chunk size in bytes, and rejects at
 * construction any pair whose product exceeds a 20 MiB total. Equality, hash code and text form
 * all use just these two fields.
 */
package app.log.settings;

import app.util.text.MessageUtils;

/**
 * Number of log chunks and the maximum size of each chunk.
 */
public final class ChunkSettings {

    public final int countChunk;

    public final int maxChunkSize;

    /** Limit on the total size of all chunks, in bytes. */
    private static final int MAX_TOTAL_SIZE = 20 * 1024 * 1024;

    public ChunkSettings(int countChunk, int maxChunkSize) {
        this.countChunk = countChunk;
        this.maxChunkSize = maxChunkSize;
        // For example, 4 chunks of 4 MiB give 16 MiB and pass, while 6 chunks of 4 MiB give 24 MiB
        // and throw.
        int total = this.countChunk * this.maxChunkSize;
        if (total > MAX_TOTAL_SIZE) {
            throw new IllegalArgumentException("Log chunks shouldn't take more than " + MAX_TOTAL_SIZE + " bytes.");
        }
    }

    /**
     * Defaults to 4 chunks of 4 MiB, 16 MiB in all, which stays under the 20 MiB limit.
     */
    public ChunkSettings() {
        this(4, 4 * 1024 * 1024);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChunkSettings)) return false;
        ChunkSettings that = (ChunkSettings) other;
        if (this.countChunk != that.countChunk) return false;
        if (this.maxChunkSize != that.maxChunkSize) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int h = this.countChunk;
        h = h * 31 + this.maxChunkSize;
        return h;
    }

    @Override
    public String toString() {
        return MessageUtils.concatIntPairWithSuffix("ChunkSettings(countChunk=", this.countChunk, ", maxChunkSize=", this.maxChunkSize, ")");
    }
}
