package io.realm;

import java.util.List;

/**
 * Stand-in for Realm's model base class. An object is managed while it is held by a store.
 */
public abstract class RealmObject {

    List<RealmObject> store;

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object is not managed by Realm, so it cannot be removed.");
        }
        synchronized (store) {
            store.remove(this);
        }
        store = null;
    }
}
