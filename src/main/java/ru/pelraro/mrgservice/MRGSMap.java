package ru.pelraro.mrgservice;

import java.util.HashMap;

/**
 * The SDK's parameter map: keys and values of any type, filled with addObject.
 */
public class MRGSMap extends HashMap<Object, Object> {

    public MRGSMap() {
    }

    public MRGSMap(Object key, Object value) {
        put(key, value);
    }

    /**
     * Puts the value under key and returns this map, so calls can be chained.
     */
    public MRGSMap addObject(Object key, Object value) {
        put(key, value);
        return this;
    }

    /**
     * The value under key, or defaultValue when the key is absent or holds null.
     */
    public Object get(Object key, Object defaultValue) {
        Object value = get(key);
        return value != null ? value : defaultValue;
    }

    /** The value under key, or null; the same as get(key). */
    public Object valueForKey(Object key) {
        return get(key);
    }

    /**
     * Follows the keys through nested maps: getFromPath("a", "b") is the value under "b" of the
     * map under "a". Null when a key is absent or a step is not a map.
     */
    public Object getFromPath(Object... path) {
        Object value = this;
        for (Object key : path) {
            if (!(value instanceof java.util.Map)) return null;
            value = ((java.util.Map<?, ?>) value).get(key);
        }
        return value;
    }

    /** This map as JSON object text. */
    public String asJsonString() {
        return MRGSJson.stringWithMap(this);
    }
}
