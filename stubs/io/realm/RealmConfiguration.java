/* Stand-in for Realm 1.x (not served here): where a store lives, its schema version and migration. */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final RealmMigration migration;
    RealmStore store;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.context.getFilesDir(), "default.realm");
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private final Context context;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * A negative version is kept here, but Realm's builder throws IllegalArgumentException for
         * one.
         */
        public Builder schemaVersion(long version) {
            schemaVersion = version;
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
