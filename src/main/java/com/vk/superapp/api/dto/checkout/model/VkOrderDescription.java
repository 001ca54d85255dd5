/*
 * Describes an order as either a titled Description or the empty NoDescription, and both forms can
 * pass through Serializer streams and Android parcels. writeToParcel sends each subclass through
 * its own serializeTo, and each subclass's CREATOR rebuilds it from the stream. NoDescription
 * writes nothing and deserializes to one shared instance, while Description writes a required
 * title followed by an optional subtitle.
 */
package com.vk.superapp.api.dto.checkout.model;

import android.os.Parcel;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VkOrderDescription implements Serializer.StreamParcelable {
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Both subclasses are parcelled through their serializeTo via Serializer.writeParcel.
        Serializer.writeParcel(this, dest);
    }

    public VkOrderDescription() {
    }

    /**
     * Both subclasses call this through super(null); the marker carries no data.
     */
    public VkOrderDescription(DefaultConstructorMarker marker) {
    }

    public static final class NoDescription extends VkOrderDescription {
        public static final VkOrderDescription.NoDescription INSTANCE = new VkOrderDescription.NoDescription();
        public static final Serializer.Creator<VkOrderDescription.NoDescription> CREATOR = new Serializer.Creator<VkOrderDescription.NoDescription>() {
            @Override
            public VkOrderDescription.NoDescription createFromSerializer(Serializer s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Nothing is read, which matches the empty serializeTo. Returning the shared
                // INSTANCE keeps rebuilt values equal to it, because NoDescription inherits
                // identity equality from Object.
                return VkOrderDescription.NoDescription.INSTANCE;
            }

            public VkOrderDescription.NoDescription[] newArray(int size) {
                return new VkOrderDescription.NoDescription[size];
            }
        };

        /**
         * Instances made here are separate objects and compare unequal to INSTANCE.
         */
        public NoDescription() {
            super(null);
        }

        @Override
        public void serializeTo(Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
        }
    }

    public static final class Description extends VkOrderDescription {
        public static final Serializer.Creator<Description> CREATOR = new Serializer.Creator<Description>() {
            @Override
            public Description createFromSerializer(Serializer s) {
                Intrinsics.checkNotNullParameter(s, "s");
                Intrinsics.checkNotNullParameter(s, "s");
                String readString = s.readString();
                // A missing title throws here, while a null subtitle is accepted.
                Intrinsics.checkNotNull(readString);
                return new Description(readString, s.readString());
            }

            public Description[] newArray(int size) {
                return new Description[size];
            }
        };
        /**
         * Nullable; equals, hashCode and the stream all handle null here.
         */
        public final String subtitle;
        public final String title;

        public Description(String title, String subtitle) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void serializeTo(Serializer s) throws IOException {
            Intrinsics.checkNotNullParameter(s, "s");
            // The write order, title then subtitle, must match the reads in CREATOR.
            s.writeString(this.title);
            s.writeString(this.subtitle);
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Description)) return false;

            Description description = (Description) o;

            if (!Intrinsics.areEqual(title, description.title)) return false;
            if (!Intrinsics.areEqual(subtitle, description.subtitle)) return false;

            return true;
        }

        public int hashCode() {
            int result = title.hashCode();
            String subtitle = this.subtitle;
            int subtitleHash = 0;
            if (subtitle != null) {
                subtitleHash = subtitle.hashCode();
            }
            // A null subtitle contributes 0, so with title hash t the result is 31t; with subtitle
            // hash s, it is 31t + s.
            return (result * 31) + subtitleHash;
        }

        public String toString() {
            return MessageUtils.concatFive("Description(title=", title, ", subtitle=", subtitle, ")");
        }
    }
}
