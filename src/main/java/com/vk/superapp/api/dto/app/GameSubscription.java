/*
 * Serializer-based parcelable record for a game subscription. It holds the app and item ids,
 * status, price info, timestamps, display strings, quantity and an active flag. CREATOR rebuilds
 * an instance by reading fields in exactly the order serializeTo writes them, then passes them to
 * the constructor positionally. Any added, removed or reordered field must change serializeTo, the
 * CREATOR reads and the constructor arguments together, or later values will be read into the
 * wrong fields.
 */
package com.vk.superapp.api.dto.app;

import com.vk.core.serialize.Serializer;

import shared.tools.outline.generated.OutlineSupport;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class GameSubscription extends Serializer.StreamParcelableAdapter {
    /**
     * Reads fields strictly in serializeTo order: int, two strings, two ints, three longs, three
     * strings, two longs, an int and a boolean.
     */
    public static final Serializer.StreamCreator<GameSubscription> CREATOR = new Serializer.Creator() {
        @Override
        public Object createFromSerializer(Serializer serializer) {
            Intrinsics.checkNotNullParameter(serializer, "s");
            int appId = serializer.readInt();
            // itemId is not checked here. It is checked by the helper call on the next line,
            // before status is read.
            String itemId = serializer.readString();
            // checks the previous string and reads the next one
            String status = OutlineSupport.checkAndReadString(itemId, serializer);
            int pricePeriod = serializer.readInt();
            int priceType = serializer.readInt();
            long createdTime = serializer.readLong();
            long expiryTime = serializer.readLong();
            long renewTime = serializer.readLong();
            String iconUrl = serializer.readString();
            // Same pattern as itemId and status: iconUrl is checked by the helper before title is
            // read.
            String title = OutlineSupport.checkAndReadString(iconUrl, serializer);
            String applicationName = serializer.readString();
            // applicationName has no following string to be checked by the helper, so it is
            // null-checked directly.
            Intrinsics.checkNotNull(applicationName);
            long startTime = serializer.readLong();
            long endTime = serializer.readLong();
            int quantity = serializer.readInt();
            // This reads the single byte that serializeTo writes as 1 or 0 for isActive.
            boolean isActive = serializer.readBoolean();
            return new GameSubscription(appId, itemId, status, pricePeriod, priceType, createdTime, expiryTime, renewTime, iconUrl, title, applicationName, startTime, endTime, quantity, isActive);
        }

        @Override
        public Object[] newArray(int i) {
            return new GameSubscription[i];
        }
    };
    public final int appId;
    public final String applicationName;
    public final long createdTime;
    public final long endTime;
    public final long expiryTime;
    public final String iconUrl;
    public final boolean isActive;
    public final String itemId;
    public final int pricePeriod;
    public final int priceType;
    public final int quantity;
    public final long renewTime;
    public final long startTime;
    public final String status;
    public final String title;

    /**
     * All five String arguments (itemId, status, iconUrl, title, applicationName) must be
     * non-null. The positional order matches the CREATOR's read order, so times and ints of the
     * same type can easily be swapped by mistake.
     */
    public GameSubscription(int i, String str, String str2, int i2, int i3, long j, long j2, long j3, String str3, String str4, String str5, long j4, long j5, int i4, boolean z) {
        Intrinsics.checkNotNullParameter(str, "itemId");
        Intrinsics.checkNotNullParameter(str2, "status");
        Intrinsics.checkNotNullParameter(str3, "iconUrl");
        Intrinsics.checkNotNullParameter(str4, "title");
        Intrinsics.checkNotNullParameter(str5, "applicationName");
        this.appId = i;
        this.itemId = str;
        this.status = str2;
        this.pricePeriod = i2;
        this.priceType = i3;
        this.createdTime = j;
        this.expiryTime = j2;
        this.renewTime = j3;
        this.iconUrl = str3;
        this.title = str4;
        this.applicationName = str5;
        this.startTime = j4;
        this.endTime = j5;
        this.quantity = i4;
        this.isActive = z;
    }

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        serializer.writeInt(this.appId);
        serializer.writeString(this.itemId);
        serializer.writeString(this.status);
        serializer.writeInt(this.pricePeriod);
        serializer.writeInt(this.priceType);
        serializer.writeLong(this.createdTime);
        serializer.writeLong(this.expiryTime);
        serializer.writeLong(this.renewTime);
        serializer.writeString(this.iconUrl);
        serializer.writeString(this.title);
        serializer.writeString(this.applicationName);
        serializer.writeLong(this.startTime);
        serializer.writeLong(this.endTime);
        serializer.writeInt(this.quantity);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        serializer.writeByte(this.isActive ? (byte) 1 : 0);
    }
}
