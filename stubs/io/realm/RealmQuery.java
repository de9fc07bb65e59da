/*
 * Each findAll reads fields by reflection from a copy of the configuration's store and returns a
 * fixed list, unlike Realm, whose RealmResults update live as the data changes.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's query: conditions on a model's fields, read from the store when found.
 */
public class RealmQuery<E extends RealmObject> {

    private final RealmConfiguration configuration;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(RealmConfiguration configuration, Class<E> clazz) {
        this.configuration = configuration;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        return where(fieldName, fieldValue -> fieldValue != null && (casing == Case.INSENSITIVE
                ? fieldValue.toString().toLowerCase().contains(value.toLowerCase())
                : fieldValue.toString().contains(value)));
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        java.lang.reflect.Field field = Realm.field(clazz, fieldName);
        conditions.add(object -> test.test(Realm.read(field, object)));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : Realm.snapshot(configuration.objects)) {
            if (object.getClass() == clazz && conditions.stream().allMatch(c -> c.test(object))) {
                found.add((E) object);
            }
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
