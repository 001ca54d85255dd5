/*
 * Holds one city record that can be built from a JSON object, written to a Serializer stream and
 * read back from it in the same field order. Two cities are equal when they are the same class and
 * share an id, and toString shows only the title.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;
import com.vk.superapp.core.utils.WebLogger;

import java.io.IOException;

import org.json.JSONObject;

public class WebCity extends Serializer.StreamParcelableAdapter {

    /**
     * Rebuilds a city through the stream constructor, which reads the fields in the order
     * serializeTo writes them.
     */
    public static final Serializer.Creator<WebCity> CREATOR = new Serializer.Creator<WebCity>() {
        public WebCity createFromSerializer(Serializer serializer) {
            return new WebCity(serializer);
        }

        public WebCity[] newArray(int size) {
            return new WebCity[size];
        }
    };
    public int id;
    public String title;
    public String area;
    public String region;
    public boolean important;

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        serializer.writeInt(id);
        serializer.writeString(title);
        serializer.writeString(area);
        serializer.writeString(region);
        serializer.writeByte(important ? (byte) 1 : (byte) 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Only the id is compared, so two records with the same id but different titles are equal;
        // hashCode returns that id to match.
        return (o != null) && (WebCity.class == o.getClass()) && (id == ((WebCity) o).id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }

    public WebCity() {
    }

    public WebCity(JSONObject json) {
        // id and title are required, and a missing one throws inside the try; the catch logs it
        // and leaves the fields not yet set at their defaults. area and region become empty
        // strings when absent, and important is true only when the value is exactly 1.
        try {
            id = json.getInt("id");
            title = json.getString("title");
            area = json.optString("area");
            region = json.optString("region");
            important = json.optInt("important") == 1;
        } catch (Exception e) {
            WebLogger.INSTANCE.error("Error parsing city " + e);
        }
    }

    public WebCity(Serializer serializer) {
        id = serializer.readInt();
        title = serializer.readString();
        area = serializer.readString();
        region = serializer.readString();
        // Reads back the flag that serializeTo wrote as a single byte, 1 or 0.
        important = serializer.readBoolean();
    }
}
