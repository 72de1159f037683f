/*
 * Reads AnywhereIntent records from Realm's default instance: a live list sorted by mOrder
 * ascending, and the record count.
 */
package com.quanobex.anywhere.utils;

import com.quanobex.anywhere.model.AnywhereIntent;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ShortcutRealmProvider {
    public static RealmResults<AnywhereIntent> getIntentsOrdered() {
        return Realm.getDefaultInstance().where(AnywhereIntent.class).findAllSorted("mOrder", Sort.ASCENDING);
    }

    public static int getShortcutCount() {
        Realm realm = Realm.getDefaultInstance();
        // The long count is narrowed to int, and the instance is closed once the number is read.
        int count = (int) realm.where(AnywhereIntent.class).count();
        realm.close();
        return count;
    }
}
