package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One size of an image: its URL, pixel width and height, the API's size letter ('\0' when the
 * size came without one) and whether the picture carries a padding.
 */
public final class WebImageSize implements Parcelable {
    public static final Creator CREATOR = new Creator();
    /** The size with no URL, given where an image has no size at all. */
    public static final WebImageSize EMPTY = new WebImageSize("", 0, 0, '\0', false);

    public final String url;
    public final int width;
    public final int height;
    public final char type;
    public final boolean withPadding;

    public WebImageSize(String url, int width, int height, char type, boolean withPadding) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.type = type;
        this.withPadding = withPadding;
    }

    /** The defaults form: a set bit 8 of mask gives type '\0', bit 16 gives no padding. */
    public WebImageSize(String url, int width, int height, char type, boolean withPadding, int mask) {
        this(url, width, height, (mask & 8) != 0 ? '\0' : type, (mask & 16) == 0 && withPadding);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(type);
        parcel.writeByte((byte) (withPadding ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebImageSize)) {
            return false;
        }
        WebImageSize other = (WebImageSize) obj;
        return url.equals(other.url) && width == other.width && height == other.height && type == other.type
                && withPadding == other.withPadding;
    }

    @Override
    public int hashCode() {
        return ((((url.hashCode() * 31 + width) * 31 + height) * 31 + type) * 31) + (withPadding ? 1 : 0);
    }

    @Override
    public String toString() {
        return "WebImageSize(url=" + url + ", width=" + width + ", height=" + height + ", type=" + type
                + ", withPadding=" + withPadding + ')';
    }

    public static final class Creator implements Parcelable.Creator<WebImageSize> {
        /** Reads an API size object: url, width, height, type and with_padding. */
        public WebImageSize fromJson(JSONObject json) {
            String url = json.optString("url", "");
            String type = json.optString("type", "");
            return new WebImageSize(url, json.optInt("width"), json.optInt("height"),
                    type.isEmpty() ? '\0' : type.charAt(0), json.optInt("with_padding") == 1);
        }

        @Override
        public WebImageSize createFromParcel(Parcel parcel) {
            String url = parcel.readString();
            return new WebImageSize(url == null ? "" : url, parcel.readInt(), parcel.readInt(), (char) parcel.readInt(),
                    parcel.readByte() != 0);
        }

        @Override
        public WebImageSize[] newArray(int size) {
            return new WebImageSize[size];
        }
    }

    /** The url, read as a_4 by the identity card's header. */
    public String getA_4() {
        return url;
    }
}
