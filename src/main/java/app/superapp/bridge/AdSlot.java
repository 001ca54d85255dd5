/*
 * Result of asking for an ad slot. It is either Id, a numbered slot tied to an advertisement type,
 * or None, meaning no slot. EmptyAdManager hands out the shared None instance.
 */
package app.superapp.bridge;

import com.vk.superapp.api.dto.ad.AdvertisementType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdSlot {
    public static final class Id
            extends AdSlot {
        public final int id;
        public final AdvertisementType adType;

        public Id(int id, AdvertisementType advertisementType) {
            super(null);
            Intrinsics.checkNotNullParameter(advertisementType, "adType");
            this.id = id;
            this.adType = advertisementType;
        }

        @Override
        public boolean equals(Object paramObject) {
            if (this == paramObject) {
                return true;
            }
            if (!(paramObject instanceof Id)) {
                return false;
            }
            Id other = (Id) paramObject;
            // Two Ids are equal only when both the number and the type match; the enum type is
            // compared by identity.
            return (this.id == other.id && this.adType == other.adType);
        }

        @Override
        public int hashCode() {
            // Combines the type's hash with id times 31, so equal Ids always hash alike.
            return this.adType.hashCode() + this.id * 31;
        }

        @Override
        public String toString() {
            return "Id(id=" + this.id + ", adType=" + this.adType + ')';
        }
    }

    public static final class None extends AdSlot {
        /**
         * Created once in the static block and returned by EmptyAdManager.obtainSlot for every
         * request.
         */
        public static final None INSTANCE;

        static {
            None localNone = new None();
            INSTANCE = localNone;
        }

        public None() {
            super(null);
        }
    }

    public AdSlot(DefaultConstructorMarker marker) {
    }
}
