/*
 * Robolectric tests of the store upgrade that runs at app start. startOver writes a store file in
 * an older schema holding two shortcuts, sets the tourDone preference, reruns App.onCreate and
 * returns the shortcuts in order. The tests check that the shortcuts survive and that the file now
 * records schema 2 with order and list id fields. They also check that tourDone is copied to the
 * circle tour flag only when it was true, and only on the first start.
 */
package com.quanobex.anywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.utils.Pref;
import com.quanobex.anywhere.utils.ShortcutRealmProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A store left by an older version is upgraded when the app starts, keeping its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class AppMigrationTest {

    /**
     * The test application; each startOver calls its onCreate again to repeat the startup.
     */
    private final App mApp = (App) RuntimeEnvironment.getApplication();

    /** Leaves a store as an older version wrote it (version 0 had no order or list id), then starts the app. */
    private List<AnywhereIntent> startOver(int version, boolean tourDone) throws IOException {
        // Version 0 leaves both fields out of the field list and out of the objects; later
        // versions list them and give both shortcuts 0 for each.
        String fields = version == 0 ? "" : ",\"mOrder\",\"mListId\"";
        String order = version == 0 ? "" : ",\"mOrder\":0,\"mListId\":0";
        try (FileWriter store = new FileWriter(new File(mApp.getFilesDir(), "default.realm"))) {
            store.write("{\"schemaVersion\":" + version + ",\"classes\":{\"AnywhereIntent\":{\"fields\":"
                    + "[\"mId\",\"mIcon\",\"mTitle\",\"mDataJSON\",\"mType\"" + fields + "],\"objects\":["
                    + "{\"mId\":7,\"mIcon\":0,\"mTitle\":\"Take Picture\",\"mDataJSON\":\"{\\\"mType\\\":\\\"photo\\\"}\",\"mType\":\"photo\"" + order + "},"
                    + "{\"mId\":8,\"mIcon\":0,\"mTitle\":\"New Contact\",\"mDataJSON\":\"{\\\"mType\\\":\\\"new_contact\\\"}\",\"mType\":\"new_contact\"" + order + "}]}}}");
        }
        Prefs.putBoolean("tourDone", tourDone);
        mApp.onCreate();
        return ShortcutRealmProvider.getIntentsOrdered();
    }

    @Test public void versionZeroStoreGetsOrderAndListIdAndMovesTheTourFlagOnce() throws IOException {
        List<AnywhereIntent> shortcuts = startOver(0, true);

        assertEquals(2, shortcuts.size());
        assertEquals("Take Picture", shortcuts.get(0).getTitle());
        assertEquals("new_contact", shortcuts.get(1).getType());
        assertTrue(Pref.isTourCircleDone());
        String store = new String(Files.readAllBytes(new File(mApp.getFilesDir(), "default.realm").toPath()), StandardCharsets.UTF_8);
        assertTrue(store, store.contains("\"schemaVersion\":2") && store.contains("\"mOrder\":0,\"mListId\":0}"));

        // Opened again, the store is current: the migration does not run a second time.
        Prefs.putBoolean("tourDoneCircle", false);
        // Clearing the circle flag first shows that a second start leaves it alone instead of
        // copying tourDone into it again.
        mApp.onCreate();
        assertEquals(2, ShortcutRealmProvider.getShortcutCount());
        assertFalse(Pref.isTourCircleDone());
    }

    @Test public void versionOneStoreMovesTheTourFlagOnlyWhenTheTourWasDone() throws IOException {
        assertEquals(2, startOver(1, false).size());
        assertFalse(Pref.isTourCircleDone());

        // startOver rewrites the file, so this run upgrades a fresh version 1 store instead of the
        // one just upgraded.
        assertEquals(2, startOver(1, true).size());
        assertTrue(Pref.isTourCircleDone());
    }
}
