package com.vk.auth.utils;

import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.core.serialize.Serializer;

import java.io.IOException;
import java.util.Objects;

/**
 * A phone number being typed on the fast-login screen: the chosen country and the number without
 * its dialling code.
 */
public final class VkAuthPhone extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<VkAuthPhone> CREATOR = new Serializer.Creator<VkAuthPhone>() {
        @Override
        public VkAuthPhone createFromSerializer(Serializer s) {
            Country country = s.readParcelable(Country.class.getClassLoader());
            String number = s.readString();
            return new VkAuthPhone(country, number == null ? "" : number);
        }

        @Override
        public VkAuthPhone[] newArray(int size) {
            return new VkAuthPhone[size];
        }
    };

    public final Country country;
    public final String number;

    public VkAuthPhone(Country country, String number) {
        this.country = country;
        this.number = number;
    }

    /** Copies the phone; a bit set in mask keeps the source's value (1: country, 2: number). */
    public static VkAuthPhone copy(VkAuthPhone source, Country country, String number, int mask) {
        return new VkAuthPhone((mask & 1) != 0 ? source.country : country, (mask & 2) != 0 ? source.number : number);
    }

    public String getNumber() {
        return number;
    }

    /** The full number as dialled: "+", the country's code, then the number. */
    public String getPhoneWithCode() {
        return "+" + country.phoneCode + number;
    }

    @Override
    public void serializeTo(Serializer s) throws IOException {
        s.writeParcelable(country);
        s.writeString(number);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkAuthPhone)) {
            return false;
        }
        VkAuthPhone other = (VkAuthPhone) obj;
        return Objects.equals(country, other.country) && Objects.equals(number, other.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(country, number);
    }

    @Override
    public String toString() {
        return "VkAuthPhone(country=" + country + ", number=" + number + ")";
    }
}
