/*
 * An email entry of the user's identity data, with the type "email", a label and a numeric id. It
 * is stored through Serializer, where serializeTo and the CREATOR must keep the same field order.
 * It is also sent as JSON, which carries the label name and the email but not the id.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email card of the user's identity data: a label and the email.
 */
public final class WebIdentityEmail extends WebIdentityCard {
    public static final Serializer.Creator<WebIdentityEmail> CREATOR = new Serializer.Creator<WebIdentityEmail>() {
        @Override
        public WebIdentityEmail createFromSerializer(Serializer s) {
            // The reads follow the write order of serializeTo: label, email, id.
            WebIdentityLabel label = s.readStreamParcelable(WebIdentityLabel.class.getClassLoader());
            String email = s.readString();
            // A null string from the stream becomes empty, so email is never null after a read.
            return new WebIdentityEmail(label, email == null ? "" : email, s.readInt());
        }

        @Override
        public WebIdentityEmail[] newArray(int size) {
            return new WebIdentityEmail[size];
        }
    };

    public final WebIdentityLabel label;
    public final String email;
    public final int id;

    public WebIdentityEmail(WebIdentityLabel label, String email, int id) {
        this.label = label;
        this.email = email;
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getType() {
        return "email";
    }

    @Override
    public String getValue() {
        return email;
    }

    @Override
    public WebIdentityLabel getLabel() {
        return label;
    }

    @Override
    public String getLabelText() {
        // Both this method and toJson call label.getName(), so label must be set.
        return label.getName();
    }

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject().put("label", label.getName()).put("email", email);
        } catch (JSONException e) {
            // The checked JSONException is wrapped as unchecked so callers of toJson need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeStreamParcelable(label);
        s.writeString(email);
        s.writeInt(id);
    }
}
