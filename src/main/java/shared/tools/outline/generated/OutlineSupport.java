package shared.tools.outline.generated;

import com.vk.core.serialize.Serializer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers that the stream parcelables' readers call between two reads.
 */
public final class OutlineSupport {
    private OutlineSupport() {
    }

    /** Checks that the string just read is present, then reads the next one. */
    public static String checkAndReadString(String previous, Serializer serializer) {
        Intrinsics.checkNotNull(previous);
        return serializer.readString();
    }
}
