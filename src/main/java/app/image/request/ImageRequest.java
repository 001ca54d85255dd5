/*
 * Holds one image load: an image URL and the VKImageController it goes into, with value equality
 * on both fields. Two requests with the same URL and the same controller are equal and hash the
 * same, so duplicate requests can be found in a set or map.
 */
package app.image.request;

import android.view.View;

import androidx.annotation.NonNull;

import com.vk.core.ui.image.VKImageController;

/**
 * Параметры одного запроса на загрузку изображения.
 *
 * @param url [String] ссылка на изображение.
 * @param controller [VKImageController] куда загрузить изображение.
 */
public final class ImageRequest {
    public final String url;
    public final @NonNull VKImageController<View> controller;

    public ImageRequest(
            @NonNull String url,
            @NonNull VKImageController<? extends View> controller) {
        this.url = url;
        // An unchecked cast, so the field can hold a controller for any View subtype.
        this.controller = (VKImageController<View>) controller;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ImageRequest)) {
            return false;
        }

        final ImageRequest o = (ImageRequest) other;

        // Equality needs both the URL and the controller to match.
        if (!url.equals(o.url)) {
            return false;
        }

        if (!controller.equals(o.controller)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = url.hashCode();

        // Combines the two field hashes with factor 31, matching the fields that equals compares.
        result = 31 * result + controller.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "ImageRequest(url=" + this.url + ", controller=" + this.controller + ")";
    }
}
