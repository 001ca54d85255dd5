/*
 * Builds a square WebImageSize from the "photo_<size>" field of a JSON object, and holds an id
 * that the constructor can reset to zero through a bit mask.
 */
package app.launch.image;

import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebImageSize;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public class PhotoSizeParser {
    public long id;

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public PhotoSizeParser(long id, String name, WebImage image, int defaultsMask) {
        // Only bit 1 affects stored state: when it is set, the id argument is ignored and 0 is
        // kept, so mask 7 from the no-arg constructor gives id 0.
        long resolvedId = (defaultsMask & 1) != 0 ? 0L : id;
        int nameMask = defaultsMask & 2;
        int imageMask = defaultsMask & 4;
        this.id = resolvedId;
    }

    /**
     * For size 100 the key "photo_100" is read; a missing key yields an empty string, and width
     * and height both become 100.
     */
    public static final WebImageSize parseImageSize(final JSONObject json, final int size) {
        final String image = json.optString("photo_" + size, "");
        Intrinsics.checkNotNullExpressionValue(image, "json.optString(\"photo_$size\", \"\")");
        return new WebImageSize(image, size, size, '\0', false, 24);
    }

    public PhotoSizeParser() {
        this(0L, null, null, 7);
    }
}
