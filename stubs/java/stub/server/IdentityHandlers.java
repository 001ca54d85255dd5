// Part of the stand-in API server (LocalApiServer): the user's identity card (identity.*), the phones,
// e-mails and addresses a mini app may ask for, kept in memory per user.
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * identity.getCard: the user's phones, e-mails and addresses with the countries and cities an address
 * may name and the limit of cards per type. identity.getLabels(type): the labels a card may take.
 * identity.add|edit|delete + Phone|Email|Address: the card is stored, changed (by its id) or removed;
 * add and edit answer the stored card. A label goes by label_id (one of getLabels) or label_name (the
 * user's own).
 */
public final class IdentityHandlers {
    /** Cards of each type a user may keep. */
    public static final int LIMIT = 5;
    private static final String[] TYPES = {"phone", "email", "address"};
    private static final Object[][] LABELS = {
            {"phone", 1, "Mobile"}, {"phone", 2, "Home"}, {"phone", 3, "Work"},
            {"email", 4, "Personal"}, {"email", 5, "Work"},
            {"address", 6, "Home"}, {"address", 7, "Work"}};
    private static final Object[][] COUNTRIES = {{1, "Russia"}, {2, "Belarus"}};
    private static final Object[][] CITIES = {{1, "Moscow", 1}, {2, "Saint Petersburg", 1}, {3, "Minsk", 2}};

    /** "userId/type" -> the user's cards of the type */
    private final Map<String, List<JSONObject>> cards = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    /** A card of the user, as if stored earlier (phone: value is the number; email: the address; address: the specified address in Moscow). */
    public JSONObject addCard(long userId, String type, int labelId, String value) throws JSONException {
        JSONObject card = new JSONObject().put("id", ids.incrementAndGet()).put("label", label(type, labelId));
        try {
            fill(card, type, value, 1, 1, "");
        } catch (LocalApiServer.ApiError e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        cards(userId, type).add(card);
        return card;
    }

    Object call(String name, Map<String, String> p, Long userId) throws JSONException, LocalApiServer.ApiError {
        if (!name.startsWith("identity.")) {
            return null;
        }
        String method = name.substring("identity.".length());
        if (method.equals("getCard")) {
            return card(LocalApiServer.signedIn(userId));
        }
        if (method.equals("getLabels")) {
            return labels(LocalApiServer.required(p, "type"));
        }
        for (String type : TYPES) {
            String suffix = Character.toUpperCase(type.charAt(0)) + type.substring(1);
            if (method.equals("add" + suffix)) {
                return add(cards(LocalApiServer.signedIn(userId), type), type, p);
            } else if (method.equals("edit" + suffix)) {
                return edit(cards(LocalApiServer.signedIn(userId), type), type, p);
            } else if (method.equals("delete" + suffix)) {
                return delete(cards(LocalApiServer.signedIn(userId), type), p);
            }
        }
        return null;
    }

    private List<JSONObject> cards(long userId, String type) {
        return cards.computeIfAbsent(userId + "/" + type, k -> new CopyOnWriteArrayList<>());
    }

    private JSONObject card(long userId) throws JSONException {
        JSONObject card = new JSONObject();
        JSONArray limits = new JSONArray();
        for (String type : TYPES) {
            card.put(type.equals("address") ? "addresses" : type + "s", new JSONArray(cards(userId, type)));
            limits.put(new JSONObject().put("type", type).put("max", LIMIT));
        }
        JSONArray countries = new JSONArray();
        for (Object[] country : COUNTRIES) {
            countries.put(new JSONObject().put("id", country[0]).put("title", country[1]));
        }
        JSONArray cities = new JSONArray();
        for (Object[] city : CITIES) {
            cities.put(new JSONObject().put("id", city[0]).put("title", city[1]));
        }
        return card.put("countries", countries).put("cities", cities).put("limits", limits);
    }

    private static JSONArray labels(String type) throws JSONException {
        JSONArray labels = new JSONArray();
        for (Object[] label : LABELS) {
            if (label[0].equals(type)) {
                labels.put(new JSONObject().put("id", label[1]).put("name", label[2]));
            }
        }
        return labels;
    }

    private static JSONObject label(String type, int labelId) throws JSONException {
        for (Object[] label : LABELS) {
            if (label[0].equals(type) && label[1].equals(labelId)) {
                return new JSONObject().put("id", labelId).put("name", label[2]);
            }
        }
        return null;
    }

    private JSONObject add(List<JSONObject> list, String type, Map<String, String> p) throws JSONException, LocalApiServer.ApiError {
        if (list.size() >= LIMIT) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "Too many " + type + " cards");
        }
        JSONObject card = set(new JSONObject().put("id", ids.incrementAndGet()), type, p);
        list.add(card);
        return card;
    }

    private static JSONObject edit(List<JSONObject> list, String type, Map<String, String> p) throws JSONException, LocalApiServer.ApiError {
        JSONObject card = find(list, p);
        synchronized (card) {
            return set(card, type, p);
        }
    }

    private static int delete(List<JSONObject> list, Map<String, String> p) throws LocalApiServer.ApiError {
        list.remove(find(list, p));
        return 1;
    }

    private static JSONObject find(List<JSONObject> list, Map<String, String> p) throws LocalApiServer.ApiError {
        String id = LocalApiServer.required(p, "id");
        for (JSONObject card : list) {
            if (String.valueOf(card.optInt("id")).equals(id.trim())) {
                return card;
            }
        }
        throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "One of the parameters specified was missing or invalid: no card " + id);
    }

    /** The request's label and value go on the card; a bad phone, e-mail, label, country or city is a parameter error. */
    private static JSONObject set(JSONObject card, String type, Map<String, String> p) throws JSONException, LocalApiServer.ApiError {
        JSONObject label;
        if (p.containsKey("label_id")) {
            label = label(type, parseInt(p.get("label_id"), "label_id"));
        } else {
            String labelName = LocalApiServer.required(p, "label_name").trim();
            label = labelName.isEmpty() ? null : new JSONObject().put("name", labelName);
        }
        if (label == null) {
            throw invalid("label");
        }
        String value = LocalApiServer.required(p, type.equals("address") ? "specified_address" : type).trim();
        if (type.equals("phone") && !value.matches("\\+?[0-9]{5,15}")) {
            throw invalid("phone");
        } else if (type.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw invalid("email");
        } else if (value.isEmpty()) {
            throw invalid(type);
        }
        int country = type.equals("address") ? parseInt(LocalApiServer.required(p, "country_id"), "country_id") : 0;
        int city = type.equals("address") ? parseInt(LocalApiServer.required(p, "city_id"), "city_id") : 0;
        card.put("label", label);
        fill(card, type, value, country, city, p.getOrDefault("postal_code", ""));
        return card;
    }

    private static void fill(JSONObject card, String type, String value, int countryId, int cityId, String postalCode)
            throws JSONException, LocalApiServer.ApiError {
        if (!type.equals("address")) {
            card.put(type.equals("phone") ? "number" : type, value);
            return;
        }
        String country = title(COUNTRIES, countryId, "country_id");
        String city = null;
        for (Object[] c : CITIES) {
            if (c[0].equals(cityId) && c[2].equals(countryId)) {
                city = (String) c[1];
            }
        }
        if (city == null) {
            throw invalid("city_id");
        }
        card.put("specified_address", value).put("postal_code", postalCode).put("country_id", countryId).put("city_id", cityId)
                .put("full_address", country + ", " + city + ", " + value + (postalCode.isEmpty() ? "" : ", " + postalCode));
    }

    private static String title(Object[][] table, int id, String name) throws LocalApiServer.ApiError {
        for (Object[] row : table) {
            if (row[0].equals(id)) {
                return (String) row[1];
            }
        }
        throw invalid(name);
    }

    private static int parseInt(String value, String name) throws LocalApiServer.ApiError {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw invalid(name);
        }
    }

    private static LocalApiServer.ApiError invalid(String name) {
        return new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "One of the parameters specified was missing or invalid: " + name);
    }
}
