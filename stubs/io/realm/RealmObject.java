/* Stand-in for Realm 1.x (not served here): base class of stored model objects; knows the store holding it. */
package io.realm;

public abstract class RealmObject {
    transient RealmStore realmStore;

    public void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        realmStore.remove(this);
    }
}
