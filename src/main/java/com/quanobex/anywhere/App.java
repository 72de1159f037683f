/*
 * Sets up process-wide state when the application starts. Pref is initialised first, then the
 * default Realm configuration is installed at schema version 2 with a migration that upgrades
 * older stores step by step. getDefaultTracker lazily builds one shared analytics Tracker, and
 * getInstance reaches this object from any Context.
 */
package com.quanobex.anywhere;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quanobex.anywhere.utils.Pref;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

public class App extends Application {

    private Tracker mTracker;

    public static final int SCHEMA_VERSION_0 = 0;
    public static final int SCHEMA_VERSION_1 = 1;
    public static final int SCHEMA_VERSION_2 = 2;

    @Override public void onCreate() {
        super.onCreate();

        Pref.init(this);

        RealmConfiguration realmConfig = new RealmConfiguration.Builder(getBaseContext()).schemaVersion(SCHEMA_VERSION_2)
                .migration(new RealmMigration() {
                    // The steps run in sequence and oldVersion is bumped after each one. A version
                    // 0 store gets both steps (0 to 1 to 2), and a version 1 store gets only the
                    // second.
                    @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        if (oldVersion == SCHEMA_VERSION_0) {
                            RealmObjectSchema realmObjectSchema = realm.getSchema().get("AnywhereIntent");
                            realmObjectSchema.addField("mOrder", int.class, FieldAttribute.REQUIRED);
                            realmObjectSchema.addField("mListId", int.class, FieldAttribute.REQUIRED);
                            oldVersion++;
                        }

                        if (oldVersion == SCHEMA_VERSION_1) {

                            // This step changes no schema; it only moves the tour-done flag in
                            // Pref, so it relies on Pref.init having run in onCreate.
                            if (Pref.isTourDone()) {
                                Pref.setTourDoneCircle();
                            }

                            oldVersion++;
                        }

                    }
                })
                .build();

        Realm.setDefaultConfiguration(realmConfig);
    }

    /**
     * The method is synchronized so that concurrent first calls create only one Tracker; later
     * calls return that same instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
            mTracker.enableAutoActivityTracking(true);
            mTracker.enableExceptionReporting(true);
        }

        return mTracker;
    }


    public static App getInstance(Context context) {
        // The cast holds only when the application object is this class; otherwise it throws
        // ClassCastException.
        return (App) context.getApplicationContext();
    }
}
