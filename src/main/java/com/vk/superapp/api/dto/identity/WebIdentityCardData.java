/*
 * Holds a user's phone, email and address cards together with country, city and limit lists, built
 * either from a JSON response or from a Serializer stream. The type strings "phone", "email" and
 * "address" select a card list in getCardsByType, findCardById and removeCard, and indexOfCard,
 * hasReachedLimit and collectLabels build on getCardsByType. Both constructors assign the six
 * lists first and then call collectLabels for each card type to fill labelsByType. That map is
 * derived, so it is neither serialized nor compared. The find-by-id methods return a record only
 * when exactly one entry has that id.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebIdentityCardData extends Serializer.StreamParcelableAdapter {

    /**
     * Empty holder with no members; its constructor takes a marker argument and ignores it.
     */
    public static final Companion Companion = new Companion(null);
    public final List<WebIdentityPhone> phones;

    public final List<WebIdentityEmail> emails;

    public final List<WebIdentityAddress> addresses;

    public final List<WebCountry> countries;

    public final List<WebCity> cities;

    public final List<WebIdentityLimit> limits;
    /**
     * Maps a card type to the distinct labels of its cards for which isUnsetId() holds; a type
     * gets an entry only when at least one such label exists.
     */
    public final HashMap<String, ArrayList<WebIdentityLabel>> labelsByType;

    // Returns the index of the last card of the same type with the same id, or -1.
    public final int indexOfCard(WebIdentityCard card) {
        // Searches only the list for the card's own type, so an email and a phone that share an id
        // never match each other.
        int cardId = card.getId();
        int foundIndex = -1;
        int index = 0;
        for (Object next : getCardsByType(card.getType())) {
            int nextIndex = index + 1;
            // index starts at 0 and only grows, so it turns negative only if the int wraps after
            // more than Integer.MAX_VALUE elements; that case throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            } else if (((WebIdentityCard) next).getId() == cardId) {
                // There is no break, so a later match overwrites an earlier one. For example, ids
                // [5, 7, 5] with card id 5 give 2, and no match leaves -1.
                foundIndex = index;
            }
            index = nextIndex;
        }
        return foundIndex;
    }

    /**
     * Walks the address list and returns the single address with this id, or null when none
     * matches or a second match is found.
     */
    public final WebIdentityAddress findAddressById(int id) {
        boolean matches;

        Iterator<WebIdentityAddress> iterator = this.addresses.iterator();
        WebIdentityAddress webIdentityAddress = null;
        boolean found = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WebIdentityAddress next = iterator.next();
            if (next.id == id) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches) {
                // A second match clears the result and stops the loop. For example, ids [3, 4, 3]
                // looked up with 3 give null, not the first address.
                if (found) {
                    webIdentityAddress = null;
                    break;
                }

                found = true;
                webIdentityAddress = next;
            }
        }
        return webIdentityAddress;
    }

    public final WebIdentityCard findCardById(String type, int id) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Switches on the string's hash, then equals confirms the exact text, so another string
        // with a colliding hash still falls through to null.
        switch (type.hashCode()) {
            case -1147692044:
                return type.equals("address") ? findAddressById(id) : null;
            case 96619420:
                if (type.equals("email")) {
                    return findEmailById(id);
                }
                return null;
            case 106642798:
                return type.equals("phone") ? findPhoneById(id) : null;
            default:
                // Unknown types, including other casing such as "Phone", give null.
                return null;
        }
    }

    /**
     * Same single-match rule as findAddressById, over the cities list: null when nothing matches
     * or when ids repeat.
     */
    public final WebCity findCityById(int cityId) {
        boolean matches;

        Iterator<WebCity> iterator = this.cities.iterator();
        WebCity webCity = null;
        boolean found = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WebCity next = iterator.next();
            if (next.id == cityId) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches) {
                if (found) {
                    webCity = null;
                    break;
                }
                found = true;
                webCity = next;
            }
        }
        return webCity;
    }

    /**
     * Same single-match rule, over the countries list.
     */
    public final WebCountry findCountryById(int countryId) {
        boolean matches;

        Iterator<WebCountry> iterator = this.countries.iterator();
        WebCountry webCountry = null;
        boolean found = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WebCountry next = iterator.next();
            if (next.id == countryId) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches) {
                if (found) {
                    webCountry = null;
                    break;
                }
                found = true;
                webCountry = next;
            }
        }
        return webCountry;
    }

    /**
     * Same single-match rule, over the emails list.
     */
    public final WebIdentityEmail findEmailById(int id) {
        boolean matches;

        Iterator<WebIdentityEmail> iterator = this.emails.iterator();
        WebIdentityEmail webIdentityEmail = null;
        boolean found = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WebIdentityEmail next = iterator.next();
            if (next.id == id) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches) {
                if (found) {
                    webIdentityEmail = null;
                    break;
                }
                found = true;
                webIdentityEmail = next;
            }
        }
        return webIdentityEmail;
    }

    /**
     * Returns the stored list itself cast to ArrayList, so adding to or removing from the result
     * changes this object. The cast holds only when the stored list is an ArrayList, which is what
     * the JSON constructor and the Serializer creator build. An unknown type gets a new empty
     * list, and changes to it are lost.
     */
    public final ArrayList<WebIdentityCard> getCardsByType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type.hashCode()) {
            case -1147692044:
                if (type.equals("address")) {
                    return (ArrayList) this.addresses;
                }
                break;
            case 96619420:
                if (type.equals("email")) {
                    return (ArrayList) this.emails;
                }
                break;
            case 106642798:
                if (type.equals("phone")) {
                    return (ArrayList) this.phones;
                }
                break;
        }
        return new ArrayList<>();
    }

    /**
     * Same single-match rule, over the phones list.
     */
    public final WebIdentityPhone findPhoneById(int id) {
        boolean matches;

        Iterator<WebIdentityPhone> iterator = this.phones.iterator();
        WebIdentityPhone webIdentityPhone = null;
        boolean found = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WebIdentityPhone next = iterator.next();
            if (next.id == id) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches) {
                if (found) {
                    webIdentityPhone = null;
                    break;
                }
                found = true;
                webIdentityPhone = next;
            }
        }
        return webIdentityPhone;
    }

    public final boolean hasReachedLimit(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Counts the current cards of the type; an unknown type counts 0 because getCardsByType
        // returns a new empty list.
        int size = getCardsByType(type).size();
        boolean reached = false;
        Iterator<WebIdentityLimit> iterator = this.limits.iterator();
        WebIdentityLimit webIdentityLimit = null;
        boolean found = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WebIdentityLimit next = iterator.next();
            // Picks the one limit whose type equals the argument; a second match resets it to
            // null, as in the id lookups.
            if (Intrinsics.areEqual(next.type, type)) {
                if (found) {
                    webIdentityLimit = null;
                    break;
                }
                found = true;
                webIdentityLimit = next;
            }
        }
        // With no limit entry for the type, or more than one, checkNotNull throws a
        // NullPointerException, so every type queried needs exactly one limit.
        if (webIdentityLimit == null) {
            Intrinsics.checkNotNull(webIdentityLimit);
            throw null;
        } else if (size >= webIdentityLimit.max) {
            reached = true;
        }
        return reached;
    }


    /**
     * Removes by position in the type's list, not by card id, so an id must first be turned into a
     * position, for example with indexOfCard. An out-of-range index throws from the list, an
     * unknown type does nothing, and labelsByType is not updated.
     */
    public final void removeCard(String type, int index) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type.hashCode()) {
            case -1147692044:
                if (type.equals("address")) {
                    this.addresses.remove(index);
                }
                break;
            case 96619420:
                if (type.equals("email")) {
                    this.emails.remove(index);
                }
                break;
            case 106642798:
                if (type.equals("phone")) {

                    this.phones.remove(index);
                }
                break;
        }
    }

    /**
     * Reads the card lists and writes into labelsByType, so both must be set before it runs; the
     * constructors keep that order.
     */
    public final void collectLabels(String type) {
        Iterator<WebIdentityCard> iterator = this.getCardsByType(type).iterator();
        ArrayList<WebIdentityLabel> labels = new ArrayList<>();
        while (iterator.hasNext()) {
            WebIdentityCard next = iterator.next();
            WebIdentityLabel label = next.getLabel();
            // Keeps only labels for which isUnsetId() holds and drops repeats through indexOf,
            // which uses the label's equals; the labels stay in order of first appearance.
            if (label.isUnsetId() && labels.indexOf(label) == -1) {
                labels.add(label);
            }
        }
        // An empty result leaves the map untouched, so any earlier entry for the type stays and no
        // empty list is stored.
        if (!labels.isEmpty()) {
            this.labelsByType.put(type, labels);
        }
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Writes the six lists in a fixed order that CREATOR reads back; labelsByType is omitted
     * because the constructor rebuilds it.
     */
    @Override
    public void serializeTo(Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        s.writeList(this.phones);
        s.writeList(this.emails);
        s.writeList(this.addresses);
        s.writeList(this.countries);
        s.writeList(this.cities);
        s.writeList(this.limits);
    }

    public static final Serializer.Creator<WebIdentityCardData> CREATOR = new Serializer.Creator<WebIdentityCardData>() {
        @Override
        public WebIdentityCardData createFromSerializer(Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // The read order must match serializeTo: phones, emails, addresses, countries,
            // cities, limits.
            ArrayList phones = s.readArrayList(WebIdentityPhone.class.getClassLoader());
            // Each list must be present in the stream; a null read throws here.
            Intrinsics.checkNotNull(phones);
            ArrayList emails = s.readArrayList(WebIdentityEmail.class.getClassLoader());
            Intrinsics.checkNotNull(emails);
            ArrayList addresses = s.readArrayList(WebIdentityAddress.class.getClassLoader());
            Intrinsics.checkNotNull(addresses);
            ArrayList countries = s.readArrayList(WebCountry.class.getClassLoader());
            Intrinsics.checkNotNull(countries);
            ArrayList cities = s.readArrayList(WebCity.class.getClassLoader());
            Intrinsics.checkNotNull(cities);
            ArrayList limits = s.readArrayList(WebIdentityLimit.class.getClassLoader());
            Intrinsics.checkNotNull(limits);


            // Going through the main constructor recomputes labelsByType from the restored cards.
            return new WebIdentityCardData(phones, emails, addresses, countries, cities, limits);
        }

        @Override
        public WebIdentityCardData[] newArray(int size) {
            return new WebIdentityCardData[size];
        }
    };


    /**
     * Keeps the given list references rather than copies, so later changes made by the caller show
     * up here. Labels are collected once, from the lists as they are now.
     */
    public WebIdentityCardData(List<WebIdentityPhone> phones, List<WebIdentityEmail> emails, List<WebIdentityAddress> addresses,
                               List<WebCountry> countries, List<WebCity> cities, List<WebIdentityLimit> limits) {
        super();
        Intrinsics.checkNotNullParameter(phones, "phones");
        Intrinsics.checkNotNullParameter(emails, "emails");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(cities, "cities");
        Intrinsics.checkNotNullParameter(limits, "limits");
        this.phones = phones;
        this.emails = emails;
        this.addresses = addresses;
        this.countries = countries;
        this.cities = cities;
        this.limits = limits;

        // The map must exist before collectLabels runs, because collectLabels writes into it.
        HashMap<String, ArrayList<WebIdentityLabel>> labelMap = new HashMap<>();
        this.labelsByType = labelMap;
        collectLabels("phone");
        collectLabels("email");
        collectLabels("address");

    }
    /**
     * Needs all six arrays (phones, emails, addresses, countries, cities and limits); getJSONArray
     * throws JSONException if any is missing or is not an array, and so does any missing key
     * inside an element.
     */
    public WebIdentityCardData(JSONObject json) throws JSONException {
        Intrinsics.checkNotNullParameter(json, "json");
        JSONArray phonesJson = json.getJSONArray("phones");
        Intrinsics.checkNotNullExpressionValue(phonesJson, "json.getJSONArray(\"phones\")");

        ArrayList phones = new ArrayList();
        int phonesLength = phonesJson.length();
        int phoneIndex = 0;
        // The length check skips the loop for an empty array. Otherwise the loop adds one card per
        // element and stops once nextIndex reaches the length.
        if (phonesLength > 0) {
            while (true) {
                int nextIndex = phoneIndex + 1;
                JSONObject phoneJson = phonesJson.getJSONObject(phoneIndex);

                Intrinsics.checkNotNullExpressionValue(phoneJson, "this.getJSONObject(i)");
                Intrinsics.checkNotNullParameter(phoneJson, "json");
                // Each phone needs a label object, a number string and an int id; a missing key
                // aborts the whole parse.
                JSONObject labelJson = phoneJson.getJSONObject("label");
                Intrinsics.checkNotNullExpressionValue(labelJson, "json.getJSONObject(\"label\")");
                WebIdentityLabel label = new WebIdentityLabel(labelJson);

                String number = phoneJson.getString("number");
                Intrinsics.checkNotNullExpressionValue(number, "json.getString(\"number\")");

                WebIdentityPhone phone = new WebIdentityPhone(label, number, phoneJson.getInt("id"));

                phones.add(phone);
                if (nextIndex >= phonesLength) {
                    break;
                }
                phoneIndex = nextIndex;
            }
        }

        JSONArray emailsJson = json.getJSONArray("emails");
        Intrinsics.checkNotNullExpressionValue(emailsJson, "json.getJSONArray(\"emails\")");

        ArrayList emails = new ArrayList();

        int emailsLength = emailsJson.length();
        int emailIndex = 0;
        if (emailsLength > 0) {
            while (true) {
                int nextIndex = emailIndex + 1;
                JSONObject emailJson = emailsJson.getJSONObject(emailIndex);
                Intrinsics.checkNotNullExpressionValue(emailJson, "this.getJSONObject(i)");
                Intrinsics.checkNotNullParameter(emailJson, "json");
                // Email entries follow the same rule, with the key email in place of number.
                JSONObject labelJson = emailJson.getJSONObject("label");
                Intrinsics.checkNotNullExpressionValue(labelJson, "json.getJSONObject(\"label\")");
                WebIdentityLabel label = new WebIdentityLabel(labelJson);

                String email = emailJson.getString("email");


                Intrinsics.checkNotNullExpressionValue(email, "json.getString(\"email\")");
                WebIdentityEmail webIdentityEmail = new WebIdentityEmail(label, email, emailJson.getInt("id"));

                emails.add(webIdentityEmail);

                if (nextIndex >= emailsLength) {
                    break;
                }
                emailIndex = nextIndex;
            }
        }
        JSONArray addressesJson = json.getJSONArray("addresses");

        Intrinsics.checkNotNullExpressionValue(addressesJson, "json.getJSONArray(\"addresses\")");
        ArrayList addresses = new ArrayList();

        int addressesLength = addressesJson.length();
        int addressIndex = 0;
        if (addressesLength > 0) {
            while (true) {
                int nextIndex = addressIndex + 1;
                JSONObject addressJson = addressesJson.getJSONObject(addressIndex);

                Intrinsics.checkNotNullExpressionValue(addressJson, "this.getJSONObject(i)");
                Intrinsics.checkNotNullParameter(addressJson, "json");
                JSONObject labelJson = addressJson.getJSONObject("label");

                Intrinsics.checkNotNullExpressionValue(labelJson, "json.getJSONObject(\"label\")");
                WebIdentityLabel label = new WebIdentityLabel(labelJson);

                String fullAddress = addressJson.getString("full_address");
                Intrinsics.checkNotNullExpressionValue(fullAddress, "json.getString(\"full_address\")");
                // Besides its label, each address needs full_address, postal_code,
                // specified_address, id, city_id and country_id.
                String postalCode = addressJson.getString("postal_code");

                Intrinsics.checkNotNullExpressionValue(postalCode, "json.getString(\"postal_code\")");

                String specifiedAddress = addressJson.getString("specified_address");
                Intrinsics.checkNotNullExpressionValue(specifiedAddress, "json.getString(\"specified_address\")");
                WebIdentityAddress webIdentityAddress = new WebIdentityAddress(label, fullAddress, postalCode, specifiedAddress, addressJson.getInt("id"), addressJson.getInt("city_id"), addressJson.getInt("country_id"));

                addresses.add(webIdentityAddress);
                if (nextIndex >= addressesLength) {
                    break;
                } else {
                    addressIndex = nextIndex;
                }
            }
        }

        JSONArray countriesJson = json.getJSONArray("countries");
        Intrinsics.checkNotNullExpressionValue(countriesJson, "json.getJSONArray(\"countries\")");
        ArrayList countries = new ArrayList();

        int countriesLength = countriesJson.length();
        int countryIndex = 0;
        if (countriesLength > 0) {
            while (true) {
                int nextIndex = countryIndex + 1;
                JSONObject countryJson = countriesJson.getJSONObject(countryIndex);

                Intrinsics.checkNotNullExpressionValue(countryJson, "this.getJSONObject(i)");
                // Countries take only id and title from JSON; area and region stay null and
                // important stays false.
                WebCountry webCountry = new WebCountry();

                webCountry.id = countryJson.getInt("id");

                webCountry.title = countryJson.getString("title");

                countries.add(webCountry);

                if (nextIndex >= countriesLength) {
                    break;
                } else {
                    countryIndex = nextIndex;
                }
            }
        }

        JSONArray citiesJson = json.getJSONArray("cities");

        Intrinsics.checkNotNullExpressionValue(citiesJson, "json.getJSONArray(\"cities\")");
        ArrayList cities = new ArrayList();

        int citiesLength = citiesJson.length();
        int cityIndex = 0;

        if (citiesLength > 0) {
            while (true) {
                int nextIndex = cityIndex + 1;
                JSONObject cityJson = citiesJson.getJSONObject(cityIndex);
                Intrinsics.checkNotNullExpressionValue(cityJson, "this.getJSONObject(i)");
                // WebCity's JSON constructor logs parse errors instead of throwing, so a malformed
                // city still adds a record with whatever fields were read.
                cities.add(new WebCity(cityJson));
                if (nextIndex >= citiesLength) {
                    break;
                } else {
                    cityIndex = nextIndex;
                }
            }
        }

        JSONArray limitsJson = json.getJSONArray("limits");
        Intrinsics.checkNotNullExpressionValue(limitsJson, "json.getJSONArray(\"limits\")");

        ArrayList limits = new ArrayList();
        int limitsLength = limitsJson.length();
        int limitIndex = 0;
        if (limitsLength > 0) {
            while (true) {
                int nextIndex = limitIndex + 1;
                JSONObject limitJson = limitsJson.getJSONObject(limitIndex);
                Intrinsics.checkNotNullExpressionValue(limitJson, "this.getJSONObject(i)");
                limits.add(new WebIdentityLimit(limitJson));
                if (nextIndex >= limitsLength) {
                    break;
                }
                limitIndex = nextIndex;
            }
        }
        // The lists are assigned before collectLabels runs, because collectLabels reads them
        // through getCardsByType.
        this.phones = phones;
        this.emails = emails;
        this.addresses = addresses;
        this.countries = countries;
        this.cities = cities;
        this.limits = limits;

        HashMap<String, ArrayList<WebIdentityLabel>> labelMap = new HashMap<>();

        this.labelsByType = labelMap;

        collectLabels("phone");

        collectLabels("email");

        collectLabels("address");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WebIdentityCardData)) {
            return false;
        }

        WebIdentityCardData webIdentityCardData = (WebIdentityCardData) o;


        // labelsByType is left out because both constructors derive it from these lists.
        if (!Intrinsics.areEqual(phones, webIdentityCardData.phones)) return false;
        if (!Intrinsics.areEqual(emails, webIdentityCardData.emails)) return false;
        if (!Intrinsics.areEqual(addresses, webIdentityCardData.addresses)) return false;
        if (!Intrinsics.areEqual(countries, webIdentityCardData.countries)) return false;
        if (!Intrinsics.areEqual(cities, webIdentityCardData.cities)) return false;
        if (!Intrinsics.areEqual(limits, webIdentityCardData.limits)) return false;

        return true;

    }

    @Override
    public int hashCode() {
        // Combines the six list hashes with multiplier 31, in the order equals checks them, so
        // equal objects hash equal.
        return ((((((((phones.hashCode() * 31)
                + emails.hashCode()) * 31) + addresses.hashCode()) * 31) + countries.hashCode()) * 31) + cities.hashCode()) * 31 + limits.hashCode();
    }

    @Override
    public String toString() {
        // Prints the six lists in field order; labelsByType is omitted.
        List list = this.phones;
        List list2 = this.emails;
        List list3 = this.addresses;
        List list4 = this.countries;
        List list5 = this.cities;
        List list6 = this.limits;
        StringBuilder sb = new StringBuilder();
        sb.append("WebIdentityCardData(phones=");
        sb.append(list);
        sb.append(", emails=");
        sb.append(list2);
        sb.append(", addresses=");
        sb.append(list3);
        sb.append(", countries=");
        sb.append(list4);
        sb.append(", cities=");
        sb.append(list5);
        sb.append(", limits=");
        sb.append(list6);
        sb.append(")");

        return sb.toString();
    }



    /** l, n: the cards of a type and whether the type's limit is reached, under the names IdentityAdapter reads. */
    public final ArrayList<WebIdentityCard> l(String type) {
        return getCardsByType(type);
    }

    public final boolean n(String type) {
        return hasReachedLimit(type);
    }
}
