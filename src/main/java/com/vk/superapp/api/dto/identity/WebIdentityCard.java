/*
 * Declares the common shape of an identity card (id, type key, display value, label and JSON
 * form). It gives default equality by exact class and id, a hash equal to the id, and a toString
 * that prints the JSON.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public abstract class WebIdentityCard extends Serializer.StreamParcelableAdapter {

    public abstract int getId();

    public abstract String getType();

    public abstract String getValue();

    public abstract WebIdentityLabel getLabel();

    public abstract String getLabelText();

    public abstract JSONObject toJson();

    @Override
    public boolean equals(Object o) {
        // Subclasses that override equals, as the address card does, replace this id-only rule.
        if (o == null || getClass() != o.getClass()) return false;

        return ((WebIdentityCard) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    @Override
    public String toString() {
        String jSONObject = toJson().toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject, "getJSON().toString()");
        return jSONObject;
    }


    /** c, h, i, j: the id, the value, the label's text and the type under the names the identity lists read. */
    public final int c() {
        return getId();
    }

    public final String h() {
        return getValue();
    }

    public final String i() {
        return getLabelText();
    }

    public final String j() {
        return getType();
    }
}
