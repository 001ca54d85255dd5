/*
 * Describes whether an article is restricted, as a flag plus an optional Placeholder holding a
 * title, a subtitle and a WebLinkButton. Both classes are Android Parcelables with nested
 * singleton creators that call the Parcel constructors. Writing nests: the donut writes its flag
 * and then the placeholder, and the placeholder writes its two strings and then its button, so
 * reading unwinds in the same order. Neither class checks its fields for null and neither
 * overrides equals, so instances compare by identity.
 */
package com.vk.superapp.api.dto.article;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class WebArticleDonut implements Parcelable {

    /**
     * The creator's constructor ignores its marker argument, so passing null is enough to build
     * the single shared instance.
     */
    public static final WebArticleDonutCreator CREATOR = new WebArticleDonutCreator(null);

    public final boolean isDonut;
    public final Placeholder placeholder;

    public WebArticleDonut(boolean isDonut, Placeholder placeholder) {
        this.isDonut = isDonut;
        this.placeholder = placeholder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The flag takes one byte, 1 for true and 0 for false; the Parcel constructor treats any
        // nonzero byte as true.
        parcel.writeByte(this.isDonut ? (byte) 1 : 0);
        // The placeholder may be null; readParcelable in the Parcel constructor then returns null,
        // so isDonut can be set while placeholder is absent.
        parcel.writeParcelable(this.placeholder, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WebArticleDonut(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.isDonut = parcel.readByte() != 0;
        // Must come after the flag byte, because it mirrors the write order in writeToParcel.
        this.placeholder = (Placeholder) parcel.readParcelable(Placeholder.class.getClassLoader());
    }

    public static final class WebArticleDonutCreator implements Parcelable.Creator {
        public WebArticleDonutCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebArticleDonut(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new WebArticleDonut[i];
        }
    }

    public static class Placeholder implements Parcelable {

        public static final PlaceholderCreator CREATOR = new PlaceholderCreator(null);

        public final String text;
        public final WebLinkButton button;
        public final String subtitle;

        /**
         * The parameter order is text, subtitle, button, the same order writeToParcel uses, so the
         * constructor and the parcel layout line up.
         */
        public Placeholder(String text, String subtitle, WebLinkButton button) {
            this.text = text;
            this.subtitle = subtitle;
            this.button = button;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.text);
            parcel.writeString(this.subtitle);
            // The button is written last and may be null; it is rebuilt through WebLinkButton's
            // own creator when read.
            parcel.writeParcelable(this.button, i);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Placeholder(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            // The button's class loader is passed so its nested WebAction can be resolved; a
            // missing button reads back as null.
            WebLinkButton webLinkButton = (WebLinkButton) parcel.readParcelable(WebLinkButton.class.getClassLoader());
            this.text = readString;
            this.subtitle = readString2;
            this.button = webLinkButton;
        }

        public static final class PlaceholderCreator implements Parcelable.Creator {
            public PlaceholderCreator(DefaultConstructorMarker constructorMarker) {
            }

            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Placeholder(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int i) {
                return new Placeholder[i];
            }
        }
    }
}
