/* Stand-in for Realm 1.x (not served here): untyped view of a store's raw objects, given to migrations. */
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
