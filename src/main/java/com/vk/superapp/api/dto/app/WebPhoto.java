/*
 * Wraps a WebImage so callers can ask for a size by an int and always get a WebImageSize back,
 * falling back to the shared WebImageSize.EMPTY when the image has no match. The image is the only
 * state: it alone is written to the parcel, it alone decides equality and hash, and the nested
 * creator reads it back and rebuilds the photo through the public constructor. Anything parcelled
 * here must be read back by WebPhotoCreator in the same single step.
 */
package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebPhoto implements Parcelable {

    /**
     * Android finds the creator through this static field by name, so it has to stay public,
     * static and named CREATOR.
     */
    public static final WebPhotoCreator CREATOR = new WebPhotoCreator(null);

    public final WebImage images;

    /**
     * The image is required; a null argument throws before the field is set, so images is never
     * null and hashCode and getSize can call it without checks.
     */
    public WebPhoto(WebImage sizes) {
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        images = sizes;
    }

    public final WebImageSize getSize(int i) {
        // findSize decides which stored size answers the request; getSize adds only the null
        // fallback, so a caller never has to handle null.
        WebImageSize webImageSize = images.findSize(i);
        if (webImageSize == null) {
            // fall back to the shared empty size
            Objects.requireNonNull(WebImageSize.CREATOR);
            webImageSize = WebImageSize.EMPTY;
        }
        return webImageSize;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The image is the whole parcel payload; createFromParcel reads exactly one parcelable
        // back, so adding a field means writing and reading it in the same order.
        parcel.writeParcelable(images, i);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebPhoto)) {
            return false;
        }
        return Intrinsics.areEqual(images, ((WebPhoto) obj).images);
    }

    @Override
    public int hashCode() {
        return images.hashCode();
    }

    @Override
    public String toString() {
        return "WebPhoto(sizes=" + images + ')';
    }

    public static final class WebPhotoCreator implements Parcelable.Creator {
        public WebPhotoCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The image read from the parcel goes through the same constructor as a fresh photo,
            // so a parcel without an image cannot yield a WebPhoto with a null image.
            WebImage parcelableChecked = (WebImage) MessageUtils.readParcelableChecked(WebImage.class, parcel, "parcel.readParcelable<We…class.java.classLoader)!!");
            return new WebPhoto(parcelableChecked);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new WebPhoto[i];
        }
    }

    /** getSize under the name the identity card's header calls. */
    public final WebImageSize c(int width) {
        return getSize(width);
    }
}
