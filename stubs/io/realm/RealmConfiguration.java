package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's configuration. It holds the in-memory store of the Realm it configures,
 * so a store lives as long as the configuration that the process sets.
 */
public class RealmConfiguration {

    final List<RealmObject> objects = new ArrayList<>();
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
