package com.vk.common.serialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Named queues of items kept for this process, e.g. requests waiting to be sent again. */
public final class SerializerCache {

    public static final SerializerCache INSTANCE = new SerializerCache();

    private static final Map<String, List<Object>> queues = new ConcurrentHashMap<>();

    private SerializerCache() {
    }

    public static void add(String name, Object item) {
        List<Object> queue = queues.computeIfAbsent(name, key -> new ArrayList<>());
        synchronized (queue) {
            queue.add(item);
        }
    }

    /** Takes every item out of the named queue, oldest first. */
    public static List<Object> drain(String name) {
        List<Object> queue = queues.computeIfAbsent(name, key -> new ArrayList<>());
        synchronized (queue) {
            List<Object> items = new ArrayList<>(queue);
            queue.clear();
            return items;
        }
    }
}
