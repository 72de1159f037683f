/* Stand-in for Realm 1.x (not served here): callback that upgrades a store from an older schema version. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
