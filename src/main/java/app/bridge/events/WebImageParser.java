/*
 * Turns a JSON array of image URLs into WebImage objects, each with one size set to the screen
 * dimensions. The result is never null: a null or empty array, or any entry without an http or
 * https scheme, yields an empty list.
 */
package app.bridge.events;

import android.net.Uri;

import com.vk.core.util.Screen;
import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebImageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import kotlin.collections.CollectionsKt;

public final class WebImageParser {
    public static final List<WebImage> parseWebImages(JSONArray jsonArray) {
        List<WebImage> images;
        // Length is read only for a non-null array, so null input reaches the empty-list branch
        // without a NullPointerException.
        int length = jsonArray == null ? 0 : jsonArray.length();
        if (jsonArray == null || length == 0) {
            images = new ArrayList<>();
        } else {
            ArrayList<String> urls = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                String url = jsonArray.optString(i);
                String scheme = null;
                try {
                    // A parse failure leaves the scheme null, which the check below treats as a
                    // rejection.
                    scheme = Uri.parse(url).getScheme();
                } catch (Throwable ignored) {
                }
                // only http(s) links are accepted; any other entry rejects the whole array
                if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
                    return new ArrayList<>();
                }
                urls.add(url);
            }
            ArrayList<WebImage> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urls, 10));
            for (String url : urls) {
                // The image itself is never read, so every size uses Screen.width() and
                // Screen.height(); e.g. two URLs give two WebImages with one WebImageSize each.
                arrayList.add(new WebImage(Collections.singletonList(new WebImageSize(url, Screen.width(), Screen.height(), '\0', false, 24))));
            }
            images = arrayList;
        }
        return images;
    }
}
