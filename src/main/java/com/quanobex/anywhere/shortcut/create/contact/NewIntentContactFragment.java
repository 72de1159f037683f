/*
 * Lets the user pick a contact for a view-contact, call or text shortcut, then hands the contact
 * and a title to the host NewContactIntentActivity. Tapping select checks the contacts permission
 * and opens the system picker. The picked row comes back through onContactResult, which reads the
 * name and number, fills in a default title and shows the done button. A title watcher is attached
 * between resume and pause. onDone validates the title and number, calls the activity method for
 * the shortcut type and ends the step.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.BaseTextWatcher;
import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.shortcut.create.BaseCreateFragment;
import com.quanobex.anywhere.utils.StringUtils;

import icepick.State;

import org.michaelevans.aftermath.OnActivityResult;

public class NewIntentContactFragment extends BaseCreateFragment{
    /**
     * The state companion reads and writes these four strings directly, so they cannot be private,
     * and they survive recreation through it.
     */
    @State protected String mTitle;
    @State protected String mContactUri;
    @State protected String mName;
    @State protected String mNumber;

    @Bind(R.id.fab_done) FloatingActionButton mDone;
    @Bind(R.id.title) TextView mTitleText;
    @Bind(R.id.subtitle) TextView mSubtitleText;
    @Bind(R.id.icon) ImageView mIcon;
    @Bind(R.id.text_contactName) TextView mNameTextView;
    @Bind(R.id.text_contactNum) TextView mNumberTextView;
    @Bind(R.id.field_title) EditText mTitleField;

    /** Added on resume and removed on pause, so the field has one title watcher at a time. */
    private BaseTextWatcher mTitleWatcher;


    @Override
    protected int getLayoutResId(){
        return R.layout.fragment_new_intent_2_contact;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // The done button stays hidden until a contact has been picked; onContactResult shows it.
        // A contact restored after recreation is shown again here; the field keeps its own text.
        if (mContactUri == null) {
            mDone.hide();
        } else {
            mNameTextView.setVisibility(View.GONE);
            mTitleField.setVisibility(View.VISIBLE);
            mNumberTextView.setText(mNumber);
        }
        // The host must be NewContactIntentActivity, whose shortcut type picks every label and
        // icon below; any other host fails this cast.
        NewContactIntentActivity activity = (NewContactIntentActivity) getBaseActivity();
        ShortcutType s = activity.mShortcutType;
        // These are defaults from the shortcut type, replaced by the switch below for the three
        // contact types.
        mTitleText.setText(s.getTitle());
        mIcon.setImageResource(s.getIcon());

        switch(s){
            case ViewContact:
                mTitleText.setText("View Contact");
                mSubtitleText.setText("Which contact should this shortcuut open?");
                mDone.setImageResource(R.drawable.ic_done_primary_24dp);
                mIcon.setImageResource(R.drawable.ic_person_outline_white_24dp);
                break;
            case CallNumber:
                mTitleText.setText("Call Someone");
                mSubtitleText.setText("Who should this shortcut call?");
                mDone.setImageResource(R.drawable.ic_done_primary_24dp);
                mIcon.setImageResource(R.drawable.ic_call_white_24dp);
                break;
            case TextMessage:
                mTitleText.setText("Text Someone");
                mSubtitleText.setText("Who should this shortcut text?");
                mDone.setImageResource(R.drawable.ic_arrow_forward_primary_24dp);
                mIcon.setImageResource(R.drawable.ic_textsms_primary_24dp);
                break;
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // A fresh watcher is added on each resume and stored so onPause can remove that same
        // instance. Every change copies the field text into mTitle, which onDone checks.
        mTitleField.addTextChangedListener(mTitleWatcher = new BaseTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                mTitle = s;
            }
        });
    }

    @Override
    public void onPause(){
        mTitleField.removeTextChangedListener(mTitleWatcher);
        super.onPause();
    }

    @Override
    public void onAnimate(){
        super.onAnimate();

    }

    @OnClick(R.id.button_selectContact)
    public void onSelectContact(){
        // Without READ_CONTACTS the request goes through the activity and the picker is not opened
        // in this call; a later tap opens it once access is granted.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, RequestCodes.PERM_CONTACTS);
        } else{
            Intent i = null;
            NewContactIntentActivity activity = (NewContactIntentActivity) getBaseActivity();
            switch(activity.mShortcutType){
                case ViewContact:
                    // View shortcuts pick from the contacts table, so the returned URI names a
                    // whole contact.
                    i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    break;

                case CallNumber:
                case TextMessage:
                    // Call and text shortcuts pick phone rows instead, so the returned row carries
                    // a NUMBER column.
                    i = new Intent(Intent.ACTION_PICK);
                    i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    break;
            }

            startActivityForResult(i, RequestCodes.PICK_CONTACT);
        }
    }

    @OnActivityResult(RequestCodes.PICK_CONTACT)
    public void onContactResult(int resultCode, Intent data){
        // Only RESULT_OK changes anything; a cancelled or other result leaves the earlier pick and
        // the done button as they were.
        switch(resultCode){
            case Activity.RESULT_OK:
                NewContactIntentActivity activity = (NewContactIntentActivity) getBaseActivity();
                ShortcutType type = activity.mShortcutType;
                Uri contactUri = data.getData();
                // Queries every column of the single picked row; a null cursor skips all updates.
                Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                if(null != cursor){
                    cursor.moveToFirst();

                    //gets column index of the lookup key
                    int lookupBase = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
                    int nameBase = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    // The NUMBER column is present only for phone rows, and its value is read only
                    // for call and text shortcuts.
                    int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    // The URI is kept as a string so it can be saved in state and later passed to
                    // the activity for view shortcuts.
                    mContactUri = contactUri.toString();
                    mName = cursor.getString(nameBase);
                    if(type == ShortcutType.CallNumber || type == ShortcutType.TextMessage){
                        mNumber = cursor.getString(numberIndex);
                        mNumberTextView.setText(mNumber);
                    } else{
                        mNumberTextView.setVisibility(View.INVISIBLE);
                    }

                    cursor.close();

                    // The name label gives way to the editable title field, matching what
                    // onViewCreated shows for a restored pick.
                    mNameTextView.setVisibility(View.GONE);
                    mTitleField.setVisibility(View.VISIBLE);

                    // The default title is the verb for the type plus the name; for example, a
                    // CallNumber pick of Sam gives "Call Sam".
                    switch(type){
                        case ViewContact:
                            mTitle = "View " + mName;
                            break;
                        case CallNumber:
                            mTitle = "Call " + mName;
                            break;
                        case TextMessage:
                            mTitle = "Text " + mName;
                            break;
                    }
                    // Writing the title into the field lets the user edit it, and mTitle already
                    // holds the same value whether or not a watcher is attached.
                    mTitleField.setText(mTitle);
                    mDone.show();
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @OnClick(R.id.fab_done)
    public void onDone(){
        // A null or empty title stops here with a toast, before anything is handed to the
        // activity.
        if(mTitle == null || StringUtils.isEmpty(mTitle)){
            Toast.makeText(getActivity(), "Title is empty", Toast.LENGTH_SHORT).show();
        } else{
            NewContactIntentActivity activity = (NewContactIntentActivity) getBaseActivity();
            ShortcutType t = activity.mShortcutType;
            // Call and text shortcuts also need a number, while view shortcuts go on with only the
            // URI.
            if((t == ShortcutType.CallNumber || t == ShortcutType.TextMessage) && (mNumber == null || StringUtils.isEmpty(mNumber))){
                Toast.makeText(getActivity(), "Contact not selected", Toast.LENGTH_SHORT).show();
            } else{
                switch (t) {
                    case ViewContact:
                        activity.onNewContactViewIntent(mTitle, mContactUri);
                        break;

                    case CallNumber:
                        // Without CALL_PHONE the request is made and the method returns early,
                        // skipping onContactFragmentDone, so the user must tap done again after
                        // granting.
                        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, RequestCodes.PERM_CALL);
                            return;
                        } else{
                            activity.onNewCallIntent(mTitle, mNumber);
                        }
                        break;

                    case TextMessage:
                        activity.onNewSMSIntent(mTitle, mNumber);
                        break;
                }
                activity.onContactFragmentDone();
            }
        }

    }
}
