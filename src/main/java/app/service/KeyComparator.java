/*
 * Orders map entries by the string form of their keys, ignoring case, so that query strings list
 * their keys in a fixed order.
 */
package app.service;

import java.util.Comparator;
import java.util.Map;

public class KeyComparator implements Comparator {

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        Map.Entry<Object, Object> e1 = (Map.Entry<Object, Object>) o1;
        Map.Entry<Object, Object> e2 = (Map.Entry<Object, Object>) o2;

        return e1.getKey().toString().compareToIgnoreCase(e2.getKey().toString());
    }
}
