package util.collection;

import java.util.LinkedHashMap;

/**
 * The selection map of a multi-select list: selected keys, in selection order, with their values.
 * MultiSelectMapInitializer makes an empty one for each list.
 */
public class Preconditions2<K, V> extends LinkedHashMap<K, V> {
}
