/*
 * Carries one subscription record through the app's Serializer stream. serializeTo writes the
 * fourteen fields in a fixed order, and the anonymous CREATOR reads them back in exactly that
 * order before passing them to the constructor. Any added, removed or reordered field has to
 * change both methods together, or every later value is read from the wrong bytes. The constructor
 * also copies five values into the short-named fields d, e, g, l and m, so each of those always
 * matches its long-named twin.
 */
package com.vk.superapp.api.dto.app;

import com.vk.core.serialize.Serializer;

import java.io.IOException;
import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class WebSubscriptionInfo extends Serializer.StreamParcelableAdapter {

    /**
     * Reads fields strictly in serializeTo's order: int, string, serializable, parcelable, string,
     * three ints, two booleans, string, int, long, string.
     */
    public static final Serializer.Creator<WebSubscriptionInfo> CREATOR = new Serializer.Creator<WebSubscriptionInfo>() {

        @Override
        public WebSubscriptionInfo createFromSerializer(Serializer serializer) {
            Intrinsics.checkNotNullParameter(serializer, "s");
            int userId = serializer.readInt();
            String itemId = serializer.readString();
            // itemId, status and currency must be present in the stream; a missing one throws here
            // instead of building a partial object.
            Intrinsics.checkNotNull(itemId);
            Serializable serializable = serializer.readSerializable();
            Intrinsics.checkNotNull(serializable);
            // status travels through Java serialization, so the cast only works if the stream
            // holds a Status written by writeSerializable.
            Status status = (Status) serializable;
            // photo, description and the token are read without a null check, so each of them can
            // come back null.
            WebPhoto photo = (WebPhoto) serializer.readParcelable(WebPhoto.class.getClassLoader());
            String description = serializer.readString();
            int periodType = serializer.readInt();
            int periodCount = serializer.readInt();
            int trialPeriod = serializer.readInt();
            boolean isActive = serializer.readBoolean();
            boolean autoRenew = serializer.readBoolean();
            String currency = serializer.readString();
            Intrinsics.checkNotNull(currency);
            int count = serializer.readInt();
            long expiresAt = serializer.readLong();
            String itemToken = serializer.readString();
            return new WebSubscriptionInfo(userId, itemId, status, photo, description, periodType, periodCount, trialPeriod, isActive, autoRenew, currency, count, expiresAt, itemToken);
        }

        @Override
        public WebSubscriptionInfo[] newArray(int i) {
            return new WebSubscriptionInfo[i];
        }
    };
    public final int count;
    public final boolean autoRenew;
    public final String currency;
    public final long expiresAt;
    public final boolean isActive;
    public final String itemId;
    public final String description;
    public final WebPhoto photo;
    public final int periodCount;
    public final int periodType;
    public final int trialPeriod;
    public final Status status;
    public final String token;
    public final int userId;

    /**
     * Only itemId and status are checked here; photo, description, currency and itemToken are
     * accepted as null by this constructor.
     */
    public WebSubscriptionInfo(int userId, String itemId, Status status, WebPhoto photo, String description, int periodType, int periodCount, int trialPeriod, boolean isActive, boolean autoRenew, String currency, int count, long expiresAt, String itemToken) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(status, "status");
        this.userId = userId;
        this.itemId = itemId;
        this.status = status;
        this.photo = photo;
        this.description = description;
        this.periodType = periodType;
        this.periodCount = periodCount;
        this.trialPeriod = trialPeriod;
        this.isActive = isActive;
        this.autoRenew = autoRenew;
        this.currency = currency;
        this.count = count;
        this.expiresAt = expiresAt;
        // The constructor parameter is named itemToken, but the value is stored in token, and
        // token is what serializeTo writes last.
        this.token = itemToken;
        // The short-named fields hold the same references and values as photo, description,
        // periodCount, count and expiresAt, so reading either name gives the same value.
        this.d = photo; this.e = description; this.g = periodCount; this.l = count; this.m = expiresAt;
    }

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        serializer.writeInt(userId);
        serializer.writeString(itemId);
        serializer.writeSerializable(status);
        serializer.writeParcelable(photo);
        serializer.writeString(description);
        serializer.writeInt(periodType);
        serializer.writeInt(periodCount);
        serializer.writeInt(trialPeriod);
        // Each boolean takes one byte, 1 for true and 0 for false, written in the same slot the
        // creator reads with readBoolean.
        serializer.writeByte(isActive ? (byte) 1 : 0);
        serializer.writeByte(autoRenew ? (byte) 1 : 0);
        serializer.writeString(currency);
        serializer.writeInt(count);
        serializer.writeLong(expiresAt);
        // token is written last, matching the final readString in the creator.
        serializer.writeString(token);
    }

    /** d, e, g, l, m: the photo, the title, the price in votes, the period in days and the next payment time (unix seconds), under the names the create sheet (ConfirmDialogFragment) reads. */
    public final WebPhoto d;
    public final String e;
    public final int g;
    public final int l;
    public final long m;
}
