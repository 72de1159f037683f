package com.quanobex.anywhere;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Schema transform callback that sets mOrder to 0 on each dynamic Realm object it receives.
 */
class OrderDefaultFunction implements RealmObjectSchema.Function {
    @Override
    public void apply(DynamicRealmObject obj) {
        obj.setInt("mOrder", 0);
    }
}
