/*
 * Holds one country record with the same fields, stream format and id-based equality as the city
 * record, plus a constructor that sets every field directly.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import java.io.IOException;

public class WebCountry extends Serializer.StreamParcelableAdapter {

    public static final Serializer.Creator<WebCountry> CREATOR = new Serializer.Creator<WebCountry>() {
        public WebCountry createFromSerializer(Serializer serializer) {
            return new WebCountry(serializer);
        }

        public WebCountry[] newArray(int size) {
            return new WebCountry[size];
        }
    };
    public int id;
    public String title;
    public String area;
    public String region;
    public boolean important;

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        // The field order here fixes the stream layout, and the Serializer constructor reads it
        // back in the same order; important is stored as one byte, 1 or 0.
        serializer.writeInt(id);
        serializer.writeString(title);
        serializer.writeString(area);
        serializer.writeString(region);
        serializer.writeByte(important ? (byte) 1 : (byte) 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Equality and hashCode use only the id; title, area, region and important are ignored.
        return (o != null) && (WebCountry.class == o.getClass()) && (id == ((WebCountry) o).id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }

    /**
     * Leaves every field at its default; WebIdentityCardData's JSON constructor uses it and then
     * sets only id and title.
     */
    public WebCountry() {
    }

    public WebCountry(int id, String title, String area, String region, boolean important) {
        this.id = id;
        this.title = title;
        this.area = area;
        this.region = region;
        this.important = important;
    }

    public WebCountry(Serializer serializer) {
        id = serializer.readInt();
        title = serializer.readString();
        area = serializer.readString();
        region = serializer.readString();
        important = serializer.readBoolean();
    }
}
