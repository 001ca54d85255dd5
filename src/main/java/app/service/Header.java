package app.service;

/**
 * A name/value pair, used for HTTP headers and other keyed strings.
 */
public class Header<K, V> {
    public final K key;
    public final V value;

    public Header(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
