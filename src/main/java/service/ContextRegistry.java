package service;

import java.util.concurrent.ConcurrentHashMap;

/** Named objects of the launcher app (its Context first). */
public class ContextRegistry {
    public static final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    public static void register(String name, Object value) {
        // A repeated name replaces the earlier object. ConcurrentHashMap rejects a null name or
        // value.
        entries.put(name, value);
    }
}
