/*
 * Saves the contact fragment's picked contact URI, name, number and title into a state Bundle and
 * reads them back after recreation, each under its own field-name key.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewIntentContactFragment$$Icepick<T extends NewIntentContactFragment>
        extends Injector.Object<T> {

    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final Injector.Helper H =
            new Injector.Helper("com.quanobex.anywhere.shortcut.create.contact.NewIntentContactFragment$$Icepick.",
                    BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // A null Bundle means a fresh start, so the fields keep their initial values.
        if (state == null) {
            return;
        }
        target.mName = H.getString(state, "mName");
        target.mNumber = H.getString(state, "mNumber");
        target.mTitle = H.getString(state, "mTitle");
        target.mContactUri = H.getString(state, "mContactUri");

        super.restore(target, state);

    }

    @Override
    public void save(T target, Bundle state) {
        // The superclass state is written first and the four strings after it, while restore reads
        // them in the reverse order.
        super.save(target, state);
        H.putString(state, "mName", target.mName);
        H.putString(state, "mNumber", target.mNumber);
        H.putString(state, "mTitle", target.mTitle);
        H.putString(state, "mContactUri", target.mContactUri);
    }
}
