/*
 * Keeps an image as a list of sizes and picks the one that best fits a wanted width. The Creator
 * builds the list in three ways: from flat keys such as "icon_75" on an API object, from an API
 * "sizes" array of objects, or from a parcel. Equality and the hash follow the size list alone.
 * writeToParcel uses writeTypedList and createFromParcel uses createTypedArrayList, so the two
 * must change together.
 */
package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An image in several sizes.
 */
public final class WebImage implements Parcelable {
    public static final Creator CREATOR = new Creator();

    public final List<WebImageSize> sizes;

    public WebImage(List<WebImageSize> sizes) {
        this.sizes = sizes;
    }

    /**
     * The smallest size at least px wide, else the widest one; null when the image has no size.
     */
    public WebImageSize findSize(int px) {
        // One pass keeps two candidates: fit is the narrowest size still at least px wide, and
        // widest is the fallback. With widths 50, 100 and 200, px 80 gives 100 and px 300 gives
        // 200; an empty list leaves both null.
        WebImageSize fit = null;
        WebImageSize widest = null;
        for (WebImageSize size : sizes) {
            if (size.width >= px && (fit == null || size.width < fit.width)) {
                fit = size;
            }
            if (widest == null || size.width > widest.width) {
                widest = size;
            }
        }
        return fit != null ? fit : widest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(sizes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof WebImage && sizes.equals(((WebImage) obj).sizes));
    }

    @Override
    public int hashCode() {
        return sizes.hashCode();
    }

    @Override
    public String toString() {
        return "WebImage(sizes=" + sizes + ')';
    }

    public static final class Creator implements Parcelable.Creator<WebImage> {
        /**
         * Reads the square sizes given as keys prefix + pixels ("photo_50", "photo_200"...); keys
         * with an empty value are skipped.
         */
        public WebImage fromJson(String prefix, JSONObject json) {
            // Sizes end up in the order json.keys() yields them, not by width; findSize does not
            // depend on that order.
            List<WebImageSize> sizes = new ArrayList<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.startsWith(prefix)) {
                    continue;
                }
                // Keys without the prefix, or with a tail that is not a number (the bare prefix,
                // "photo_big"), are skipped; "photo_50" gives 50.
                int px;
                try {
                    px = Integer.parseInt(key.substring(prefix.length()));
                } catch (NumberFormatException e) {
                    continue;
                }
                String url = json.optString(key, "");
                if (url.length() > 0) {
                    // The key names a single number, so width and height are both px, and no size
                    // letter or padding is known.
                    sizes.add(new WebImageSize(url, px, px, '\0', false));
                }
            }
            return new WebImage(sizes);
        }

        /** Reads an API "sizes" array; null gives an image with no size. */
        public WebImage fromJsonArray(JSONArray array) {
            if (array == null) {
                return new WebImage(Collections.<WebImageSize>emptyList());
            }
            List<WebImageSize> sizes = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Array entries that are not objects are left out.
                if (item != null) {
                    sizes.add(WebImageSize.CREATOR.fromJson(item));
                }
            }
            return new WebImage(sizes);
        }

        @Override
        public WebImage createFromParcel(Parcel parcel) {
            List<WebImageSize> sizes = parcel.createTypedArrayList(WebImageSize.CREATOR);
            // A list written as null reads back as null, so an empty list takes its place and
            // sizes stays non-null for findSize.
            return new WebImage(sizes == null ? Collections.<WebImageSize>emptyList() : sizes);
        }

        @Override
        public WebImage[] newArray(int size) {
            return new WebImage[size];
        }
    }
}
