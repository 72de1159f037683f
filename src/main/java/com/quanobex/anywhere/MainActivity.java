/*
 * Runs the main screen: a drag-sortable list of saved AnywhereIntent records, a navigation drawer,
 * a title field kept in Pref, and a dialog to rename or delete a record. onCreate wires up the
 * drawer, and when the screen is launched with an "editIntent" id it opens that record's dialog at
 * once. onResume either sends the user to the tutorial or starts Anywhere and rebuilds the list.
 * Dialog actions write to the default Realm, rebuild the list and broadcast
 * "com.quanobex.anywhere.UPDATE_VIS".
 */
package com.quanobex.anywhere;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.devspark.robototextview.widget.RobotoEditText;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.quanobex.anywhere.floating.ui.SimpleItemTouchHelperCallback;
import com.quanobex.anywhere.global.AnywhereStarter;
import com.quanobex.anywhere.global.BaseTextWatcher;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.recycler.ShortcutAdapterItem;
import com.quanobex.anywhere.recycler.ShortcutAdapterListener;
import com.quanobex.anywhere.recycler.ShortcutRecyclerAdapter;
import com.quanobex.anywhere.recycler.drag.OnStartDragListener;
import com.quanobex.anywhere.shortcut.create.contact.RequestCodes;
import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;
import com.quanobex.anywhere.tutorial.TutorialActivity;
import com.quanobex.anywhere.ui.BaseActivity;
import com.quanobex.anywhere.utils.PrefrencesActivity;
import com.quanobex.anywhere.utils.StringUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import org.michaelevans.aftermath.OnActivityResult;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Ties the drawer to the toolbar's home button. It is created in onCreate, before onPostCreate
     * syncs it and before menu or configuration callbacks reach it.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    @Bind(R.color.material_green200) DrawerLayout mDrawerLayout;
    @Bind(R.color.material_green400) RecyclerView mRecyclerView;
    /**
     * A new helper replaces this one on every initRecyclerView call. The drag listener reads the
     * field when a drag starts, so it always uses the newest helper.
     */
    private ItemTouchHelper mItemTouchHelper;
    @Bind(R.color.material_green500) NavigationView mNavigationView;
    @Bind(R.color.material_green300) EditText mTitleField;

    /**
     * Stores every change to the title field in Pref, after passing the text through
     * StringUtils.getValue.
     */
    private TextWatcher mTitleWatcher = new BaseTextWatcher() {
        @Override public void onTextChanged(String s) {
            Pref.setTitle(StringUtils.getValue(s));
        }
    };

    @Override protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, 0, 0);

        mDrawerLayout.addDrawerListener(mDrawerToggle);

        mNavigationView.setNavigationItemSelectedListener(this);

        Bundle extras = getIntent().getExtras();
        // The extra is set only by startEditIntent; its id is matched against mId, and the dialog
        // opens right away for that record.
        if (extras != null && extras.containsKey(IntentExtras.EXTRA_EDIT_INTENT)) {
            long idToEdit = extras.getLong(IntentExtras.EXTRA_EDIT_INTENT);
            Realm realm = Realm.getDefaultInstance();
            AnywhereIntent intent = realm.where(AnywhereIntent.class).equalTo("mId", idToEdit).findFirst();
            onEditDialog(intent);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // The tutorial takes over until the tour is done. Only after that is Anywhere started and
        // the list built, and rebuilding on every resume shows the current records.
        if (!Pref.isTourDone()) {
            TutorialActivity.start(this);
        } else {
            AnywhereStarter.onStartAnywhere(this);
            initRecyclerView();
        }

        // The stored title is loaded before the watcher is attached, so this setText does not
        // write it back to Pref.
        mTitleField.setText(Pref.getTitle());
        mTitleField.addTextChangedListener(mTitleWatcher);
    }

    @Override protected void onPause() {
        // Removing the watcher here balances the add in onResume. Otherwise each resume would
        // stack another watcher, and every keystroke would store the title several times.
        mTitleField.removeTextChangedListener(mTitleWatcher);
        super.onPause();
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after state restore so the toggle icon matches whether the drawer is open.
        mDrawerToggle.syncState();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false for unknown ids tells NavigationView not to show that item as selected.
        boolean consumed = true;

        switch (item.getItemId()) {

            case R.color.material_lightgreenA400:
                AboutActivity.start(this);
                break;

            case R.color.material_lightgreenA100:
                PrefrencesActivity.start(this);
                break;

            case R.color.material_lightgreenA200:
                Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title)).setMessage(
                        getString(R.string.invitation_message)).setCallToActionText(getString(R.string.invitation_cta)).build();
                // The request code must match @OnActivityResult below, because
                // MainActivity$$Aftermath routes the result by that code.
                startActivityForResult(intent, RequestCodes.REQUEST_INVITE);
                break;

            default:
                consumed = false;
                break;
        }

        return consumed;
    }

    @OnActivityResult(RequestCodes.REQUEST_INVITE) public void onResultFromInvite(int resultCode, Intent data) {
        // Cancelled or failed invites are ignored; on success, each sent invitation id is only
        // logged.
        if (resultCode == RESULT_OK) {
            // Get the invitation IDs of all sent messages

            String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
            for (String id : ids) {
                Log.d("anywhere", "onActivityResult: sent invitation " + id);
            }

        }
    }

    @OnClick(R.color.material_green50) public void onAddNewTask() {
        NewShortcutActivity.startNewTask(this);
    }

    /**
     * Runs on every resume and after each edit or delete. The layout manager is set only once, but
     * a new adapter and touch helper are built each time over a fresh ordered query.
     */
    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);

        if (mRecyclerView.getLayoutManager() == null) {
            final LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layout);
        }

        RealmResults<AnywhereIntent> intents = IntentProvider.getIntentsOrdered();

        // Clicks on AnywhereIntent items open the edit dialog; other item types and long clicks
        // do nothing.
        final ShortcutRecyclerAdapter adapter = new ShortcutRecyclerAdapter(this, intents, ShortcutRecyclerAdapter.ShortcutRecyclerMode.ListMode, new ShortcutAdapterListener() {
            @Override public void onItemClicked(ShortcutAdapterItem item) {
                if (item instanceof AnywhereIntent) {
                    AnywhereIntent anywhereIntent = ((AnywhereIntent) item);
                    onEditDialog(anywhereIntent);
                    return;
                }
            }

            @Override public void onItemLongClicked(ShortcutAdapterItem item) {

            }
        }, new OnStartDragListener() {
            @Override public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        });

        mRecyclerView.setAdapter(adapter);

        // The touch helper takes its gesture handling from a callback built around this adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Working copy of the title in the open edit dialog, shared by the dialog's text watcher and
     * its Done button; each new dialog overwrites it.
     */
    public String mEditTitle;

    /**
     * Builds and shows a dialog for one record: Done renames it, Delete removes it, and Cancel
     * leaves it unchanged.
     */
    private void onEditDialog(AnywhereIntent anywhereIntent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Edit Stuff");

        LayoutInflater inflater = LayoutInflater.from(this);

        View dialogView = inflater.inflate(R.layout.dialog_edit_shortcut, null);
        RobotoEditText titleField = (RobotoEditText) dialogView.findViewById(R.color.material_indigo300);

        // The copy starts as the current title, so pressing Done without typing saves the same
        // title.
        mEditTitle = anywhereIntent.getTitle();
        titleField.setText(mEditTitle);

        titleField.addTextChangedListener(new BaseTextWatcher() {
            @Override public void onTextChanged(String s) {
                mEditTitle = s;
            }
        });

        builder.setView(dialogView);

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                // An empty title is not saved, and the record keeps its old title.
                if (StringUtils.isEmpty(mEditTitle)) {
                    return;
                }

                Realm realm = Realm.getDefaultInstance();
                // The record is a managed Realm object, so setTitle has to run inside a write
                // transaction.
                realm.beginTransaction();
                anywhereIntent.setTitle(mEditTitle);
                realm.insertOrUpdate(anywhereIntent);
                realm.commitTransaction();
                realm.close();

                // The list is rebuilt first, then the broadcast tells views outside this activity
                // to show the new title.
                initRecyclerView();

                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(IntentActions.ACTION_UPDATE_VISIBILITY));
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.setNeutralButton("Delete", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {

                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // After this commit, the anywhereIntent object is no longer valid and must not be
                // read.
                anywhereIntent.deleteFromRealm();
                realm.commitTransaction();
                realm.close();

                initRecyclerView();
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent(IntentActions.ACTION_UPDATE_VISIBILITY));
            }
        });

        builder.show();

        // Puts the cursor after the prefilled title, for example at index 5 for "Music".
        titleField.setSelection(mEditTitle.length());

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(intent);
    }

    public static void startEditIntent(Context context, AnywhereIntent anywhereIntent) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The record's id travels in the "editIntent" extra and is read back with getLong in
        // onCreate.
        intent.putExtra(IntentExtras.EXTRA_EDIT_INTENT, anywhereIntent.getId());
        context.startActivity(intent);
    }
}
