/*
 * Queries the default Realm for every AnywhereIntent, sorted by mOrder ascending, so lower order
 * values come first in the list.
 */
package com.quanobex.anywhere;

import com.quanobex.anywhere.model.AnywhereIntent;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class IntentProvider {
    public static RealmResults<AnywhereIntent> getIntentsOrdered() {
        return Realm.getDefaultInstance().where(AnywhereIntent.class).findAllSorted("mOrder", Sort.ASCENDING);
    }
}
