/*
 * Schema classes are held only in this map.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Realm's schema: its classes by name. */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }
}
