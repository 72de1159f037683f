/*
 * Test helpers. save writes one shortcut to the default Realm inside its own transaction, taking
 * the type and JSON from the given ShortcutData. rows reads a list's titles by creating and
 * binding a fresh view holder for every adapter position, so rows that are off screen are read
 * too.
 */
package com.quanobex.anywhere;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.model.data.ShortcutData;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: saves shortcuts as the app does and reads the rows a list shows. */
public final class Shortcuts {
    /**
     * Never reset, so ids keep rising across saves in one JVM; copyToRealmOrUpdate would replace,
     * not add, a shortcut whose id is already stored.
     */
    private static long sNextId = 1;

    public static AnywhereIntent save(String title, ShortcutData data, int order) {
        AnywhereIntent shortcut = new AnywhereIntent();
        shortcut.setId(sNextId++);
        shortcut.setTitle(title);
        shortcut.setType(data.getType());
        shortcut.setDataJSON(data.toJson());
        shortcut.setOrder(order);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(shortcut);
        realm.commitTransaction();
        // Returns the object built here, not the copy Realm keeps.
        return shortcut;
    }

    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(row(list, i).getText().toString());
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    public static TextView row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (TextView) holder.itemView.findViewById(R.id.textView);
    }
}
