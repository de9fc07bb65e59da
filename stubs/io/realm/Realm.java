/*
 * Keeps Realm objects in memory, in the list held by their configuration.
 */
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm: an in-memory object store kept by its RealmConfiguration. Objects that
 * createObject returns are the stored ones, so their setters change the store. A model's primary
 * key is its first declared field, the one createObject(Class, key) sets; a repeated key is
 * refused. Writes apply at once; the transaction calls only mark where they begin and end.
 */
public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration was set.");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(configuration, clazz);
    }

    /**
     * Both transaction calls are empty here. Real Realm opens and commits a write transaction and
     * throws IllegalStateException on writes made outside one.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            return add(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        synchronized (configuration.objects) {
            if (findByPrimaryKey(clazz, primaryKeyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            E object = createObject(clazz);
            write(primaryKeyField(clazz), object, primaryKeyValue);
            return object;
        }
    }

    /**
     * Real Realm returns a managed copy. This one stores and returns the object it was given.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        return object.store != null ? object : add(object);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object.store != null) {
            return object;
        }
        synchronized (configuration.objects) {
            RealmObject old = findByPrimaryKey(object.getClass(), read(primaryKeyField(object.getClass()), object));
            if (old != null) {
                old.deleteFromRealm();
            }
            return add(object);
        }
    }

    /**
     * Real Realm releases the instance here; this does nothing.
     */
    public void close() {
    }

    private <E extends RealmObject> E add(E object) {
        synchronized (configuration.objects) {
            object.store = configuration.objects;
            configuration.objects.add(object);
        }
        return object;
    }

    // Callers hold the store's lock.
    private RealmObject findByPrimaryKey(Class<?> clazz, Object value) {
        Field key = primaryKeyField(clazz);
        for (RealmObject object : configuration.objects) {
            if (object.getClass() == clazz && Objects.equals(read(key, object), value)) {
                return object;
            }
        }
        return null;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        return clazz.getDeclaredFields()[0];
    }

    static Field field(Class<?> clazz, String name) {
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: " + name, e);
        }
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<RealmObject> snapshot(List<RealmObject> store) {
        synchronized (store) {
            return new ArrayList<>(store);
        }
    }
}
