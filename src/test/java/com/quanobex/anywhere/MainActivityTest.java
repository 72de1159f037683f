/*
 * Robolectric tests of MainActivity. setUp saves three shortcuts with orders 0 to 2, builds the
 * screen and records every UPDATE_VIS local broadcast in mUpdates. Each test can then check the
 * stored order through saved, the rows the list shows through Shortcuts.rows, and how many updates
 * the screen announced. edit answers the row dialog and idles the main looper so posted work is
 * done, and drawer returns the intent a menu item started.
 */
package com.quanobex.anywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.floating.ui.MyIntentAdpater;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.model.data.CameraPhotoShortcutData;
import com.quanobex.anywhere.model.data.CameraVideoShortcutData;
import com.quanobex.anywhere.model.data.NewContactShortcutData;
import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;
import com.quanobex.anywhere.utils.PrefrencesActivity;
import com.quanobex.anywhere.utils.ShortcutRealmProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's list, its edit dialog, its title, and the drawer's About and Invite. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Actions of the update broadcasts, one entry per broadcast received after setUp.
     */
    private final List<String> mUpdates = new ArrayList<>();
    private MainActivity mActivity;
    private RecyclerView mList;

    @Before public void setUp() {
        Pref.setTourDone();
        Shortcuts.save("Take Picture", new CameraPhotoShortcutData(), 0);
        Shortcuts.save("Take Video", new CameraVideoShortcutData(), 1);
        Shortcuts.save("New Contact", new NewContactShortcutData(), 2);
        // setup takes the screen from creation to visible, so the list is laid out before the
        // tests read its rows.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mList = (RecyclerView) mActivity.findViewById(R.color.material_green400);
        // Registered after the screen is built, so broadcasts sent while it starts are not
        // counted.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                mUpdates.add(intent.getAction());
            }
        }, new IntentFilter("com.quanobex.anywhere.UPDATE_VIS"));
    }

    private List<String> saved() {
        List<String> titles = new ArrayList<>();
        // Titles come in the order getIntentsOrdered gives, so they show what was written to the
        // store rather than what the list displays.
        for (AnywhereIntent shortcut : ShortcutRealmProvider.getIntentsOrdered()) titles.add(shortcut.getTitle());
        return titles;
    }

    /** Taps a row of the list, which opens the edit dialog, and answers the dialog. */
    private void edit(int position, String title, int button) {
        mList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null title leaves the field as the dialog filled it, which the delete case needs.
        if (title != null) ((EditText) dialog.findViewById(R.color.material_indigo300)).setText(title);
        dialog.getButton(button).performClick();
        // Runs the work the button posted, so store changes and broadcasts are visible when edit
        // returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent drawer(int item) {
        ((NavigationView) mActivity.findViewById(R.color.material_green500)).getMenu().performIdentifierAction(item, 0);
        // Null when the menu item started no activity.
        return Shadows.shadowOf(mActivity).getNextStartedActivity();
    }

    @Test public void listShowsTheShortcutsWithHandlesAndADragWritesTheNewOrder() {
        // Rows follow the order values 0, 1 and 2 given in setUp.
        assertEquals(Arrays.asList("Take Picture", "Take Video", "New Contact"), Shortcuts.rows(mList));
        assertEquals(View.VISIBLE, mList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drag).getVisibility());

        // The ItemTouchHelper is attached as the list's first item decoration, and its callback is
        // read from its mCallback field.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(mList.getItemDecorationAt(0), "mCallback");
        RecyclerView.ViewHolder first = mList.findViewHolderForAdapterPosition(0);
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0), drag.getMovementFlags(mList, first));
        assertFalse(drag.isLongPressDragEnabled());
        // Moving row 0 onto row 2 puts it last and shifts the others up, giving Take Video, New
        // Contact, Take Picture; a swap would give New Contact, Take Video, Take Picture.
        drag.onMove(mList, first, mList.findViewHolderForAdapterPosition(2));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Take Video", "New Contact", "Take Picture"), saved());
        assertEquals(1, mUpdates.size());
    }

    /** Rows that leave the window are bound again, in this screen's list and in the older adapter's. */
    @Test public void rowsThatLeaveTheWindowAreBoundAgain() {
        // Adds 27 rows with orders 3 to 29, so the screen built next holds 30 rows.
        for (int i = 3; i < 30; i++) Shortcuts.save("Row " + i, new CameraPhotoShortcutData(), i);
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.color.material_green400);
        // Scrolling down and back lets the holders of the first rows be recycled, and row 1 must
        // still show its own title after it is bound again.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        assertEquals("Take Video", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView)).getText().toString());

        // Outside the main screen, three days after the first launch, the older adapter offers its rate row.
        Prefs.putLong("firstLaunch", 1L);
        // An empty list and null for the last two arguments are enough to create and bind its view
        // type 0 row.
        MyIntentAdpater older = new MyIntentAdpater(RuntimeEnvironment.getApplication(), new ArrayList<AnywhereIntent>(), null, null);
        MyIntentAdpater.SomethingViewHolder row = older.createViewHolder(list, 0);
        older.bindViewHolder(row, 0);
        // Detaching between the two binds checks that the second bind still sets the rate text.
        older.onViewDetachedFromWindow(row);
        older.bindViewHolder(row, 0);
        assertEquals("Rate Anywhere Now!", ((TextView) row.itemView.findViewById(R.color.material_lightgreen600)).getText().toString());
    }

    @Test public void editDialogRenamesRefusesAnEmptyTitleDeletesAndCancels() {
        // Positive with a new title renames row 1 in both the store and the list, and sends one
        // broadcast.
        edit(1, "Record", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Take Picture", "Record", "New Contact"), saved());
        assertEquals(Arrays.asList("Take Picture", "Record", "New Contact"), Shortcuts.rows(mList));
        assertEquals(1, mUpdates.size());

        // A title of only spaces is refused and Negative discards the typed text; neither one
        // writes or broadcasts, so the count stays at 1.
        edit(1, "  ", DialogInterface.BUTTON_POSITIVE);
        edit(1, "Other", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Take Picture", "Record", "New Contact"), saved());
        assertEquals(1, mUpdates.size());

        // Neutral deletes row 0 without touching the field; the remaining rows keep their order
        // and a second update is sent.
        edit(0, null, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("Record", "New Contact"), saved());
        assertEquals(Arrays.asList("Record", "New Contact"), Shortcuts.rows(mList));
        assertEquals(2, mUpdates.size());
    }

    @Test public void editIntentOpensTheDialogForItsShortcut() {
        AnywhereIntent video = ShortcutRealmProvider.getIntentsOrdered().get(1);
        // The intent that startEditIntent starts is replayed into a new MainActivity, which opens
        // the dialog filled with that shortcut's title.
        MainActivity.startEditIntent(mActivity, video);
        Intent intent = Shadows.shadowOf(mActivity).getNextStartedActivity();

        Robolectric.buildActivity(MainActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Take Video", ((EditText) dialog.findViewById(R.color.material_indigo300)).getText().toString());
    }

    @Test public void titleFieldStoresTheCardTitleAndAddOpensTheTypePicker() {
        EditText title = (EditText) mActivity.findViewById(R.color.material_green300);
        // Each setText is stored at once, with no separate save step.
        title.setText("Work");
        assertEquals("Work", com.quanobex.anywhere.utils.Pref.getTitle());
        title.setText("");
        assertEquals("ANYWHERE", com.quanobex.anywhere.utils.Pref.getTitle());

        // Screen.click idles the main looper after the tap, so the started activity is recorded
        // before it is read.
        Screen.click(mActivity.findViewById(R.color.material_green50));
        assertEquals(NewShortcutActivity.class.getName(), Shadows.shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void drawerOpensAboutAndPreferences() {
        Intent about = drawer(R.color.material_lightgreenA400);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building the About screen from the recorded intent checks the version text it shows.
        Activity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Version Alpha 0.6.4", ((TextView) screen.findViewById(R.color.material_deeppurpleA400)).getText().toString());

        assertEquals(PrefrencesActivity.class.getName(), drawer(R.color.material_lightgreenA100).getComponent().getClassName());
    }

    @Test public void upFromAboutAndTheTypePickerLeadsToTheMainScreen() {
        AppCompatActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // getSupportParentActivityIntent only builds the Up intent, which for both screens
        // resolves to MainActivity; nothing is started.
        assertEquals(MainActivity.class.getName(), about.getSupportParentActivityIntent().getComponent().getClassName());
        AppCompatActivity picker = Robolectric.buildActivity(NewShortcutActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), picker.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test public void inviteIsSentForRequest24AndItsIdsAreLogged() {
        ((NavigationView) mActivity.findViewById(R.color.material_green500)).getMenu().performIdentifierAction(R.color.material_lightgreenA200, 0);
        ShadowActivity.IntentForResult invite = Shadows.shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(24, invite.requestCode);
        assertEquals(mActivity.getString(R.string.invitation_title), invite.intent.getStringExtra("title"));

        // receiveResult delivers RESULT_OK to the screen's result handling, with two ids in the
        // invitationIds extra.
        Shadows.shadowOf(mActivity).receiveResult(invite.intent, Activity.RESULT_OK,
                new Intent().putExtra("invitationIds", new String[]{"inv-1", "inv-2"}));

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("anywhere")) logged.add(item.msg);
        // One log line per id, in the array's order, and nothing else under the anywhere tag.
        assertEquals(Arrays.asList("onActivityResult: sent invitation inv-1", "onActivityResult: sent invitation inv-2"), logged);
    }
}
