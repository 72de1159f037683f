/* Stand-in for Realm 1.x (not served here): filters and sorts the stored objects of one class. */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private List<E> items;

    RealmQuery(List<E> items) {
        this.items = items;
    }

    public RealmQuery<E> equalTo(String field, long value) {
        List<E> kept = new ArrayList<E>();
        for (E item : items) {
            Object v = RealmStore.valueOf(item, field);
            if (v instanceof Number && ((Number) v).longValue() == value) {
                kept.add(item);
            }
        }
        items = kept;
        return this;
    }

    public E findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    public RealmResults<E> findAllSorted(final String field, final Sort sort) {
        List<E> sorted = new ArrayList<E>(items);
        Collections.sort(sorted, new Comparator<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) RealmStore.valueOf(a, field);
                Comparable<Object> y = (Comparable<Object>) RealmStore.valueOf(b, field);
                // Sort has the one direction the app asks for: ascending, nulls first.
                return x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
            }
        });
        // The returned list is a copy made at this call and never changes afterwards, unlike
        // Realm, whose RealmResults update themselves as the stored data changes.
        return new RealmResults<E>(sorted);
    }

    public long count() {
        return items.size();
    }
}
