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
}
