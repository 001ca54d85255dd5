// Stand-in for Unity Ads' MetaData (not served from Maven Central): entries set on an object take effect when it is committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MetaData {
    /** Entries from every committed MetaData, by key; a later commit replaces a key. */
    static final Map<String, Object> committed = Collections.synchronizedMap(new HashMap<>());

    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public void commit() {
        committed.putAll(entries);
    }
}
