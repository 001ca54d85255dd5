package net.jalvovia.request;

import app.service.ServiceHost;

/**
 * Immutable pair of a string key and a ServiceHost value.
 */
public class KeyedEntry implements Keyed {
    public final String key;
    public final ServiceHost value;

    public KeyedEntry(String key, ServiceHost value) {
        this.key = key;
        this.value = value;
    }
}
