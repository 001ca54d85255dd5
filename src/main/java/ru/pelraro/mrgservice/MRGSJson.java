package ru.pelraro.mrgservice;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON text to and from the SDK's MRGSMap and MRGSList. Objects become MRGSMap, arrays MRGSList,
 * JSON null becomes null. Text that does not parse gives null.
 */
public final class MRGSJson {

    private MRGSJson() {
    }

    /** The JSON object in the text as an MRGSMap; null when the text is null, not JSON or not an object. */
    public static MRGSMap mapWithString(String json) {
        Object value = parse(json);
        return value instanceof MRGSMap ? (MRGSMap) value : null;
    }

    /** The JSON array in the text as an MRGSList; null when the text is null, not JSON or not an array. */
    public static MRGSList listWithString(String json) {
        Object value = parse(json);
        return value instanceof MRGSList ? (MRGSList) value : null;
    }

    /** The list as JSON array text; nested maps and lists become objects and arrays. */
    public static String stringWithList(Collection<?> list) {
        return toJson(list).toString();
    }

    /** The map as JSON object text; nested maps and lists become objects and arrays. */
    public static String stringWithMap(Map<?, ?> map) {
        return toJson(map).toString();
    }

    private static Object parse(String json) {
        if (json == null) return null;
        try {
            return fromJson(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            MRGSLog.vp("MRGSJson can not parse: " + e.getMessage());
            return null;
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            MRGSMap map = new MRGSMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            MRGSList list = new MRGSList(array.length());
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static Object toJson(Object value) {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                } catch (JSONException ex) {
                    MRGSLog.error(ex);
                }
            }
            return object;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) array.put(toJson(item));
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
