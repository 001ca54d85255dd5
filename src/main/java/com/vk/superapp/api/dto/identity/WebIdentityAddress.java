/*
 * Represents one saved postal address as an immutable identity card whose label and three strings
 * are checked non-null on construction. It is written to and rebuilt from a Serializer stream in a
 * fixed field order, and turned into JSON holding label, full_address and an optional postal_code.
 * It is compared on all seven fields rather than by the id-only rule of its base card. getValue
 * returns the full address and getLabelText the label's name.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WebIdentityAddress extends WebIdentityCard {

    /**
     * Card id; the lookups in WebIdentityCardData match addresses on this value.
     */
    public final int id;
    public static final Serializer.Creator<WebIdentityAddress> CREATOR =
            new Serializer.Creator<WebIdentityAddress>() {
                @Override
                public WebIdentityAddress createFromSerializer(Serializer s) {
                    // The reads follow the write order in serializeTo: label, fullAddress,
                    // postalCode, specifiedAddress, id, cityId, countryId.
                    Intrinsics.checkNotNullParameter(s, "s");
                    WebIdentityLabel label = (WebIdentityLabel) MessageUtils.readStreamParcelable(WebIdentityLabel.class, s);
                    String fullAddress = s.readString();
                    String postalCode = MessageUtils.readSerializerString(fullAddress, s);
                    String specifiedAddress = s.readString();
                    // A null specified address fails here with an exception instead of reaching
                    // the constructor's own null check.
                    Intrinsics.checkNotNull(specifiedAddress);
                    int id = s.readInt();
                    // Arguments are evaluated left to right, so the first readInt is cityId and
                    // the second countryId, matching the write order.
                    return new WebIdentityAddress(label, fullAddress, postalCode, specifiedAddress, id, s.readInt(), s.readInt());
                }

                @Override
                public WebIdentityAddress[] newArray(int size) {
                    return new WebIdentityAddress[size];
                }

            };

    @Override
    public int getId() {
        return id;
    }

    public final WebIdentityLabel label;


    /**
     * cityId and countryId are held only as ints; this class never turns them into city or country
     * records.
     */
    public final int cityId;

    public final String postalCode;


    public final int countryId;


    public final String specifiedAddress;


    public final String fullAddress;


    @Override
    public WebIdentityLabel getLabel() {
        return this.label;
    }

    @Override
    public void serializeTo(Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        s.writeStreamParcelable(this.label);
        s.writeString(this.fullAddress);
        s.writeString(this.postalCode);
        s.writeString(this.specifiedAddress);
        s.writeInt(this.id);
        s.writeInt(this.cityId);
        s.writeInt(this.countryId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        String labelKey = "label";

        try {

            jSONObject.put(labelKey, this.label.getName());
            jSONObject.put("full_address", this.fullAddress);

            // An empty postal code is left out of the JSON. specifiedAddress, id, cityId and
            // countryId are never written here. For example, postalCode "" gives only label and
            // full_address.
            if (this.postalCode.length() <= 0) {
                return jSONObject;
            }

            jSONObject.put("postal_code", this.postalCode);
            return jSONObject;

        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; sneakyThrow rethrows it
            // unchanged, so toJson needs no throws clause.
            throw sneakyThrow(thrown);
        }

    }


    @Override
    public String getValue() {
        return fullAddress;
    }

    @Override
    public String getLabelText() {
        return label.getName();
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WebIdentityAddress)) {
            return false;
        }

        WebIdentityAddress address = (WebIdentityAddress) o;

        // Every field takes part, so two addresses with equal ids but different text are not
        // equal, unlike the base card's id-only comparison.
        if (!Intrinsics.areEqual(label, address.label)) return false;
        if (!Intrinsics.areEqual(fullAddress, address.fullAddress)) return false;
        if (!Intrinsics.areEqual(postalCode, address.postalCode)) return false;
        if (!Intrinsics.areEqual(specifiedAddress, address.specifiedAddress)) return false;
        if (id != address.id) return false;
        if (cityId != address.cityId) return false;
        return countryId == address.countryId;
    }

    @Override
    public int hashCode() {
        // Folds label, fullAddress, postalCode and specifiedAddress through MessageUtils.hashMix,
        // then adds id, cityId and countryId with multiplier 31, covering the fields that equals
        // compares.
        return ((MessageUtils.hashMix(specifiedAddress, MessageUtils.hashMix(postalCode, MessageUtils.hashMix(fullAddress,
                this.label.hashCode() * 31, 31), 31), 31) + id) * 31 + cityId) * 31 + countryId;
    }

    @Override
    public String getType() {
        // Type key that WebIdentityCardData switches on to pick the address list.
        return "address";
    }

    @Override
    public String toString() {
        WebIdentityLabel label = this.label;
        String fullAddress = this.fullAddress;
        String postalCode = this.postalCode;
        String specifiedAddress = this.specifiedAddress;
        int id = this.id;
        int cityId = this.cityId;
        int countryId = this.countryId;
        StringBuilder builder = new StringBuilder();
        builder.append("WebIdentityAddress(label=");
        builder.append(label);
        builder.append(", fullAddress=");
        builder.append(fullAddress);
        builder.append(", postalCode=");
        MessageUtils.appendFourVoid(builder, postalCode, ", specifiedAddress=", specifiedAddress, ", id=");
        MessageUtils.appendIntPair(builder, id, ", cityId=", cityId, ", countryId=");
        return MessageUtils.appendIntAndString(builder, countryId, ")");
    }






    /**
     * A null label or a null string among the three throws before any field is set; the three ids
     * are taken as given.
     */
    public WebIdentityAddress(WebIdentityLabel label, String fullAddress, String postalCode, String specifiedAddress,
                              int id, int cityId, int countryId) {
        super();
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(fullAddress, "fullAddress");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(specifiedAddress, "specifiedAddress");
        this.label = label;
        this.fullAddress = fullAddress;
        this.postalCode = postalCode;
        this.specifiedAddress = specifiedAddress;
        this.id = id;
        this.cityId = cityId;
        this.countryId = countryId;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
