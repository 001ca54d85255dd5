/*
 * Carries one phone card (label, number, id) and exposes it through the card accessors, through
 * the JSON the API takes, and through the app's Serializer stream. getType always answers "phone"
 * and getValue answers the number. The creator reads label, number and id in the order serializeTo
 * writes them.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone card of the user's identity data: a label and the number.
 */
public final class WebIdentityPhone extends WebIdentityCard {
    public static final Serializer.Creator<WebIdentityPhone> CREATOR = new Serializer.Creator<WebIdentityPhone>() {
        @Override
        public WebIdentityPhone createFromSerializer(Serializer s) {
            // The reads follow the write order of serializeTo: label, number, id.
            WebIdentityLabel label = s.readStreamParcelable(WebIdentityLabel.class.getClassLoader());
            String number = s.readString();
            // A null number read from the stream becomes an empty string, so getValue never gives
            // null for a card rebuilt from a stream.
            return new WebIdentityPhone(label, number == null ? "" : number, s.readInt());
        }

        @Override
        public WebIdentityPhone[] newArray(int size) {
            return new WebIdentityPhone[size];
        }
    };

    public final WebIdentityLabel label;
    public final String number;
    public final int id;

    public WebIdentityPhone(WebIdentityLabel label, String number, int id) {
        this.label = label;
        this.number = number;
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getType() {
        return "phone";
    }

    @Override
    public String getValue() {
        return number;
    }

    @Override
    public WebIdentityLabel getLabel() {
        return label;
    }

    @Override
    public String getLabelText() {
        return label.getName();
    }

    @Override
    public JSONObject toJson() {
        try {
            // Only the label's name and the number go into the JSON; the id is left out. put
            // declares JSONException, which string values under fixed keys do not raise here, so
            // it is rewrapped as an unchecked exception.
            return new JSONObject().put("label", label.getName()).put("number", number);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeStreamParcelable(label);
        s.writeString(number);
        s.writeInt(id);
    }
}
