/* Stand-in for Realm 1.x (not served here): handle on the default store for queries and write transactions. */
package io.realm;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (defaultConfiguration != null && defaultConfiguration != configuration) {
            defaultConfiguration.store = null;
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration.store == null) {
            defaultConfiguration.store = RealmStore.open(defaultConfiguration);
        }
        return new Realm(defaultConfiguration.store);
    }

    public void beginTransaction() {
        store.inTransaction = true;
    }

    public void commitTransaction() {
        store.inTransaction = false;
        store.write();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            // A failed transaction here only clears the flag and keeps every object already put,
            // whereas Realm cancels the transaction and discards its changes.
            store.inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store.put(object);
        return object;
    }

    public void insertOrUpdate(RealmObject object) {
        store.put(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<E>(store.objects(type));
    }

    public void close() {
    }
}
