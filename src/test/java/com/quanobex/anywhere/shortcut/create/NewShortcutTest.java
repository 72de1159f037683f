/*
 * Checks that every kind of shortcut can be created from NewShortcutActivity and is saved after an
 * existing one. setUp installs a fake contacts provider, records UPDATE_VIS local broadcasts and
 * saves one shortcut, so a new one must land second. It then opens the type picker. choose clicks
 * a type row by its ordinal. For types with a screen, chooseScreen checks the result request and
 * starts that screen with the very intent sent. finish feeds the screen's result back to the
 * picker and returns what saved found, with saved checking that exactly one shortcut was added and
 * announced. Contact screens are driven page by page through page and pickJo.
 */
package com.quanobex.anywhere.shortcut.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.Screen;
import com.quanobex.anywhere.Shortcuts;
import com.quanobex.anywhere.intent.create.IntentTypeAdapter;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.model.IntentType;
import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.model.data.CallShortcutData;
import com.quanobex.anywhere.model.data.LaunchAppShortcutData;
import com.quanobex.anywhere.model.data.NewContactShortcutData;
import com.quanobex.anywhere.model.data.TextShortcutData;
import com.quanobex.anywhere.model.data.ViewContactShortcutData;
import com.quanobex.anywhere.model.data.WebPageShortcutData;
import com.quanobex.anywhere.shortcut.create.contact.NewContactIntentActivity;
import com.quanobex.anywhere.shortcut.create.soon.IntentComingSoonActivity;
import com.quanobex.anywhere.shortcut.create.type.BaseNewShortcutTypeFragment;
import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;
import com.quanobex.anywhere.utils.ShortcutRealmProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Every kind of shortcut can be created and is saved after the ones there are. */
@RunWith(RobolectricTestRunner.class)
public class NewShortcutTest {

    /** A contacts provider with one contact, Jo, whose phone row carries a number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection, selection and order and returns the same single row. Any
         * lookup the contact screen makes therefore sees Jo.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.LOOKUP_KEY,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The values follow the column order above: lookup key, display name, phone number.
            cursor.addRow(new Object[]{"jo-key", "Jo", "555-0199"});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            // The remaining methods return null or zero: no MIME type, no insert, nothing deleted
            // or updated.
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Its authority matches the one the provider is registered under in setUp, so resolving this
     * URI queries Contacts.
     */
    private static final Uri JO = Uri.parse("content://test.contacts/phones/1");

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Actions of UPDATE_VIS local broadcasts; saved expects exactly one per created shortcut.
     */
    private final List<String> mUpdates = new ArrayList<>();
    /**
     * Reassigned in the video test, which needs a fresh picker for each type because a picker
     * finishes once it saves.
     */
    private NewShortcutActivity mPicker;
    /**
     * The intent chooseScreen saw started, which finish passes back so the result matches that
     * request.
     */
    private Intent mStarted;

    @Before public void setUp() {
        Robolectric.setupContentProvider(Contacts.class, "test.contacts");
        LocalBroadcastManager.getInstance(mApp).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                mUpdates.add(intent.getAction());
            }
        }, new IntentFilter("com.quanobex.anywhere.UPDATE_VIS"));
        // Position 0 is taken here, so every created shortcut must come out second in the ordered
        // list.
        Shortcuts.save("Existing", new NewContactShortcutData(), 0);
        mPicker = Robolectric.buildActivity(NewShortcutActivity.class).setup().get();
    }

    private void choose(ShortcutType type) {
        RecyclerView types = (RecyclerView) mPicker.findViewById(R.id.fragment_shortcut_type);
        // The row index is the enum ordinal, which holds because the list shows the types in enum
        // order.
        Shortcuts.row(types, type.ordinal()).performClick();
    }

    /** Picks a type whose screen answers with a result, and returns that screen, started. */
    private <T extends Activity> ActivityController<T> chooseScreen(ShortcutType type, Class<T> screen) {
        choose(type);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(mPicker).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Every screen is started for a result with request code 2.
        assertEquals(2, started.requestCode);
        mStarted = started.intent;
        // Building the screen from the started intent lets it read the extras that say which type
        // it is making.
        return Robolectric.buildActivity(screen, started.intent).setup();
    }

    /** Hands a finished screen's result back to the type picker, as the system does. */
    private AnywhereIntent finish(Activity screen) {
        // The screen must have finished with RESULT_OK before its result is handed on.
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Shadows.shadowOf(mPicker).receiveResult(mStarted, shadow.getResultCode(), shadow.getResultIntent());
        return saved();
    }

    /** The newest saved shortcut, after checking it went after the existing one and was announced. */
    private AnywhereIntent saved() {
        // Drains the main looper so the save and its broadcast, if posted, have run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<AnywhereIntent> all = ShortcutRealmProvider.getIntentsOrdered();
        // The existing shortcut plus the new one make two.
        assertEquals(2, all.size());
        // A successful save also finishes the picker.
        assertTrue(mPicker.isFinishing());
        assertEquals(1, mUpdates.size());
        return all.get(1);
    }

    private static String json(AnywhereIntent shortcut) {
        // Reads the payload the way a run sends it, from the json extra of the broadcast intent.
        // The action passed in only names the intent.
        return shortcut.getBroadcastIntent("test").getStringExtra("json");
    }

    private static View page(NewContactIntentActivity activity, int position) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds a page's fragment and its view.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    /** Opens the phone picker on the contact screen's first page and answers it with Jo. */
    private void pickJo(NewContactIntentActivity contact) {
        // The read permission is granted first, so the button opens the phone picker at once
        // instead of asking.
        Shadows.shadowOf(mApp).grantPermissions(Manifest.permission.READ_CONTACTS);
        Screen.click(page(contact, 0).findViewById(R.id.button_selectContact));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(contact).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.intent.getType());
        // Answers the picker with Jo's phone row URI, which the fake provider resolves to Jo and
        // 555-0199.
        Shadows.shadowOf(contact).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(JO));
    }

    @Test public void typeListShowsEveryKind() {
        List<String> titles = new ArrayList<>();
        for (ShortcutType type : ShortcutType.values()) titles.add(type.getTitle());
        // The rows must match the type titles exactly and in enum order.
        assertEquals(titles, Shortcuts.rows((RecyclerView) mPicker.findViewById(R.id.fragment_shortcut_type)));
    }

    /** Rows bind again after scrolling off, the list gets its layout when its view is made again, and older rows show their kind's icon. */
    @Test public void typeListsRebindRowsAndViewsAndShowEachKindsIcon() {
        RecyclerView list = (RecyclerView) mPicker.findViewById(R.id.fragment_shortcut_type);
        ShortcutTypeAdapter types = (ShortcutTypeAdapter) list.getAdapter();
        // Creates and binds a row by hand, then detaches it as a scrolled-off row would be.
        ShortcutTypeAdapter.IntentTypeViewHolder row = types.createViewHolder(list, 0);
        types.bindViewHolder(row, 0);
        types.onViewDetachedFromWindow(row);
        // The detached row rebound to position 1 must show that type's title, not the old one.
        types.bindViewHolder(row, 1);
        assertEquals(ShortcutType.values()[1].getTitle(), ((TextView) row.itemView).getText().toString());

        // The older adapter is built with null as its second argument and is driven only through
        // its view holders.
        IntentTypeAdapter older = new IntentTypeAdapter(mPicker, null);
        IntentTypeAdapter.IntentTypeViewHolder old = older.createViewHolder(list, 0);
        for (IntentType type : IntentType.values()) {
            older.bindViewHolder(old, type.ordinal());
            older.onViewDetachedFromWindow(old);
            AnywhereIntent saved = new AnywhereIntent();
            saved.setType(type.getType());
            // Reads the resource id of the start drawable the row was bound with.
            int icon = Shadows.shadowOf(((TextView) old.itemView).getCompoundDrawablesRelative()[0]).getCreatedFromResId();
            // Only types with a nonzero default icon are compared, and the type's name labels any
            // failure.
            if (saved.getDefaultIcon() != 0) assertEquals(type.name(), saved.getDefaultIcon(), icon);
        }

        FragmentManager fragments = mPicker.getSupportFragmentManager();
        Fragment picker = new BaseNewShortcutTypeFragment();
        fragments.beginTransaction().add(android.R.id.content, picker).commitNow();
        // Detaching destroys the fragment's view and attaching makes it again; the new list must
        // get its layout manager again.
        fragments.beginTransaction().detach(picker).commitNow();
        fragments.beginTransaction().attach(picker).commitNow();
        assertNotNull(((RecyclerView) picker.getView()).getLayoutManager());
    }

    @Test public void photoIsSavedAtOnceWithItsTitleAfterTheOthers() {
        // A photo needs no screen: choosing the type saves it at once.
        choose(ShortcutType.CameraPhotoIntent);
        AnywhereIntent photo = saved();
        assertEquals("Take Picture", photo.getTitle());
        assertEquals("photo", photo.getType());
    }

    @Test public void videoCalendarAndNewContactAreSavedAtOnce() throws Exception {
        ShortcutType[] types = {ShortcutType.CameraVideoIntent, ShortcutType.CalendarEvent, ShortcutType.NewContact};
        for (int i = 0; i < types.length; i++) {
            Thread.sleep(2);
            // Each type gets a fresh picker, since the previous one finished after saving.
            mPicker = Robolectric.buildActivity(NewShortcutActivity.class).setup().get();
            choose(types[i]);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The existing shortcut holds index 0, so the one made on pass i is at i + 1.
            AnywhereIntent made = ShortcutRealmProvider.getIntentsOrdered().get(i + 1);
            assertEquals(types[i].getTitle(), made.getTitle());
            assertEquals(types[i].getType(), made.getType());
        }
    }

    @Test public void callPicksAContactAsksForCallPermissionAndKeepsItsStateAcrossRecreation() {
        ActivityController<NewContactIntentActivity> controller = chooseScreen(ShortcutType.CallNumber, NewContactIntentActivity.class);
        pickJo(controller.get());
        // Picking a contact fills in the title from the type and the contact's name.
        assertEquals("Call Jo", ((EditText) page(controller.get(), 0).findViewById(R.id.field_title)).getText().toString());

        // Recreating the activity must keep both the picked contact and the title.
        NewContactIntentActivity contact = controller.recreate().get();
        Screen.click(page(contact, 0).findViewById(R.id.fab_done));
        // Saving a call needs CALL_PHONE, so done asks for it and keeps the screen open.
        assertEquals(Manifest.permission.CALL_PHONE, Shadows.shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(contact.isFinishing());

        Shadows.shadowOf(mApp).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result is delivered to the activity with the request code used here; the
        // screen then saves without another tap.
        contact.onRequestPermissionsResult(8, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});

        AnywhereIntent call = finish(contact);
        assertEquals("Call Jo", call.getTitle());
        assertEquals("call", call.getType());
        // The saved payload stores the number taken from Jo's phone row.
        assertEquals(new CallShortcutData("555-0199").toJson(), json(call));
    }

    @Test public void textTakesAMessageOnItsSecondPageKeepsItAcrossRecreationAndAsksForSmsToSendAtOnce() {
        ActivityController<NewContactIntentActivity> controller = chooseScreen(ShortcutType.TextMessage, NewContactIntentActivity.class);
        pickJo(controller.get());
        // Done on the first page does not save a text; it moves the pager to page 1 for the
        // message.
        Screen.click(page(controller.get(), 0).findViewById(R.id.fab_done));
        assertEquals(1, ((android.support.v4.view.ViewPager) controller.get().findViewById(R.id.viewPager)).getCurrentItem());

        View text = page(controller.get(), 1);
        ((EditText) text.findViewById(R.id.field_text)).setText("On my way");
        // Turning the switch on makes the message send when run, and the subtitle says so.
        text.findViewById(R.id.switch_send).performClick();
        assertEquals(mApp.getString(R.string.send_the_message_when_clicked), ((TextView) text.findViewById(R.id.switch_subtitle)).getText().toString());
        // The message text and the switch must survive recreation.
        NewContactIntentActivity contact = controller.recreate().get();
        Screen.click(page(contact, 1).findViewById(R.id.fab_done));
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(contact).getLastRequestedPermission();
        // Sending at once needs SEND_SMS, so done asks for it first.
        assertEquals(Manifest.permission.SEND_SMS, asked.requestedPermissions[0]);
        assertFalse(contact.isFinishing());

        // Allow: the answer reaches the page, which saves without a second tap.
        Shadows.shadowOf(mApp).grantPermissions(Manifest.permission.SEND_SMS);
        contact.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AnywhereIntent sms = finish(contact);
        // A text's title is made as Text plus the contact's name.
        assertEquals("Text Jo", sms.getTitle());
        TextShortcutData data = new TextShortcutData("555-0199");
        data.setMessage(true, "On my way");
        assertEquals(data.toJson(), json(sms));
    }

    @Test public void viewContactAsksForContactsFirstThenPicksAWholeContact() {
        NewContactIntentActivity contact = chooseScreen(ShortcutType.ViewContact, NewContactIntentActivity.class).get();
        // Without READ_CONTACTS, the select button asks for it instead of opening a picker.
        Screen.click(page(contact, 0).findViewById(R.id.button_selectContact));
        assertEquals(Manifest.permission.READ_CONTACTS, Shadows.shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        Shadows.shadowOf(mApp).grantPermissions(Manifest.permission.READ_CONTACTS);
        contact.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // View Contact picks from the whole contacts list rather than phone rows.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(contact).getNextStartedActivityForResult();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        Shadows.shadowOf(contact).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(JO));
        Screen.click(page(contact, 0).findViewById(R.id.fab_done));

        AnywhereIntent view = finish(contact);
        assertEquals("View Jo", view.getTitle());
        // The picked URI is stored as is, as a string.
        assertEquals(new ViewContactShortcutData(JO.toString()).toJson(), json(view));
    }

    @Test public void contactScreenRefusesAnEmptyTitleAndAMissingContact() {
        NewContactIntentActivity contact = chooseScreen(ShortcutType.CallNumber, NewContactIntentActivity.class).get();
        View first = page(contact, 0);

        // The title is checked before the contact, so an empty form reports the title first.
        Screen.click(first.findViewById(R.id.fab_done));
        assertEquals("Title is empty", ShadowToast.getTextOfLatestToast());

        ((EditText) first.findViewById(R.id.field_title)).setText("Call someone");
        // With a title but no contact, saving is refused for the missing contact.
        Screen.click(first.findViewById(R.id.fab_done));
        assertEquals("Contact not selected", ShadowToast.getTextOfLatestToast());

        pickJo(contact);
        ((EditText) first.findViewById(R.id.field_title)).setText(" ");
        Screen.click(first.findViewById(R.id.fab_done));
        assertEquals("Title is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());
    }

    @Test public void launchAppListsLaunchableAppsAndReturnsTheTappedOne() {
        AppLaunchIntentActivity apps = chooseScreen(ShortcutType.LaunchApp, AppLaunchIntentActivity.class).get();
        RecyclerView list = (RecyclerView) apps.findViewById(R.id.recyclerView);
        // Under Robolectric the only launchable app is this one.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Anywhere", ((TextView) row.itemView.findViewById(R.id.textView)).getText().toString());
        // Tapping a row returns that app as the result.
        row.itemView.performClick();

        AnywhereIntent app = finish(apps);
        assertEquals("Anywhere", app.getTitle());
        assertEquals("app", app.getType());
        assertEquals(new LaunchAppShortcutData("com.quanobex.anywhere").toJson(), json(app));
    }

    @Test public void webPageLoadsThePastedAddressAndTakesThePageTitle() {
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds an address before the screen opens, so the paste bar shows.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://example.org/"));
        WebPageShortcutActivity web = chooseScreen(ShortcutType.WebViewIntent, WebPageShortcutActivity.class).get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_clipboard).getVisibility());
        // An empty or hostless address is refused.
        Screen.click(web.findViewById(R.id.fab_done));
        ((EditText) web.findViewById(R.id.field_url)).setText("not an address");
        Screen.click(web.findViewById(R.id.fab_done));
        // Both refused attempts leave the screen open.
        assertFalse(web.isFinishing());

        // Pasting loads the clipboard address in the web view.
        Screen.click(web.findViewById(R.id.button_paste));
        WebView page = (WebView) web.findViewById(R.id.webView);
        assertEquals("https://example.org/", Shadows.shadowOf(page).getLastLoadedUrl());
        // Delivers a page title through the chrome client, as a real page load would.
        Shadows.shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Example Domain");
        assertEquals("Example Domain", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
        Screen.click(web.findViewById(R.id.fab_done));

        AnywhereIntent saved = finish(web);
        // The title received from the page becomes the shortcut's title.
        assertEquals("Example Domain", saved.getTitle());
        assertEquals("viewWebPage", saved.getType());
        WebPageShortcutData data = new WebPageShortcutData();
        data.setUrl("https://example.org/");
        assertEquals(data.toJson(), json(saved));
    }

    @Test public void navigateAndAdvancedIntentAreComingSoon() {
        for (ShortcutType type : new ShortcutType[]{ShortcutType.Navigate, ShortcutType.CustomIntent}) {
            choose(type);
            // These types open the coming-soon screen directly, not for a result.
            Intent soon = Shadows.shadowOf(mPicker).getNextStartedActivity();
            assertEquals(IntentComingSoonActivity.class.getName(), soon.getComponent().getClassName());
            IntentComingSoonActivity screen = Robolectric.buildActivity(IntentComingSoonActivity.class, soon).setup().get();
            // The coming-soon screen shows its fragment on setup.
            assertTrue(screen.getSupportFragmentManager().getFragments().get(0).isVisible());
        }
        // Only the existing shortcut remains, so neither type saved anything.
        assertEquals(1, ShortcutRealmProvider.getShortcutCount());
    }
}
