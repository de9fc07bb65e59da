/*
 * A fixed list that only deleteAllFromRealm empties, unlike Realm's live results.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's query results: the objects found, in the order they were stored.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public boolean deleteAllFromRealm() {
        for (E object : new ArrayList<>(objects)) {
            object.deleteFromRealm();
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }
}
