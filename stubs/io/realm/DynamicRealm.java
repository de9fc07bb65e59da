package io.realm;

/** Stand-in for the schema-level Realm a migration receives. */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
