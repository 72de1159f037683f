/*
 * Serves as the first page of the contact flow. It lets the user pick a phone contact, shows the
 * number, offers an editable title, and on done hands the title and number to the host activity.
 * mName, mNumber and mTitle survive recreation, and onViewCreated redraws the picked state from
 * mNumber. onDone checks the title and the number, asks for CALL_PHONE for call actions, then
 * calls the activity's onNewCallIntent or onNewSMSIntent followed by onContactFragmentDone.
 */
package com.quanobex.anywhere.intent.create.contact;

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

import com.quanobex.anywhere.global.BaseTextWatcher;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.intent.create.BaseCreateFragment;
import com.quanobex.anywhere.model.IntentType;
import com.quanobex.anywhere.utils.StringUtils;

import icepick.State;

import org.michaelevans.aftermath.OnActivityResult;

public class NewIntentContactFragment extends BaseCreateFragment {

    /**
     * mNumber also serves as the "contact picked" flag that onViewCreated and onDone read.
     */
    @State protected String mName;
    @State protected String mNumber;
    @State protected String mTitle;

    @Bind(R.color.material_cyan400) TextView mTitleText;
    @Bind(R.color.material_green600) TextView mSubtitleText;

    @Bind(R.color.material_cyan300) ImageView mIcon;
    @Bind(R.color.material_indigo600)
    TextView mNameTextView;
    @Bind(R.color.material_indigo700) TextView mNumberTextView;
    @Bind(R.color.material_green300) EditText mTitleField;
    @Bind(R.color.material_indigo900) FloatingActionButton mDone;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_intent_1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The done button stays hidden until a contact has been picked. A contact restored after
        // recreation is shown again as onContactResult shows it; the field keeps its own text.
        if (mNumber == null) {
            mDone.hide();
        } else {
            mNameTextView.setVisibility(View.GONE);
            mTitleField.setVisibility(View.VISIBLE);
            mNumberTextView.setText(mNumber);
        }
        // The cast fails with any other host; mIntentType was set in the activity's onCreate,
        // before the pager created this fragment.
        NewContactIntentActivity a = (NewContactIntentActivity) getBaseActivity();
        IntentType intentType = a.mIntentType;
        // This generic title and icon are replaced below for the call and text types; any other
        // type keeps them.
        mTitleText.setText(intentType.getTitle());
        mIcon.setImageResource(intentType.getIcon());

        switch (intentType) {
            case CallNumber:
                mTitleText.setText("Call Someone");
                mSubtitleText.setText("Who should this action call?");
                mDone.setImageResource(R.drawable.ic_create_white_24dp);
                mIcon.setImageResource(R.drawable.ic_brightness_6_primary_24dp);
                break;
            case SMSIntent:
                mTitleText.setText("Text Someone");
                mSubtitleText.setText("Who should this action text?");
                mDone.setImageResource(R.drawable.ic_android_primary_24dp);
                mIcon.setImageResource(R.drawable.ic_person_outline_white_24dp);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each edit to the title field is copied into mTitle, the value that onDone checks and
        // passes on.
        mTitleField.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                mTitle = s;
            }
        });
    }

    @Override
    public void onAnimate() {
        super.onAnimate();
    }

    @OnClick(R.color.material_indigo800)
    public void onSelectContact(){
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        // Limiting the picker to phone items makes it return a URI for a phone row, so the NUMBER
        // column can be read from it.
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult( contactPickerIntent, RequestCodes.PICK_CONTACT);
    }

    @OnActivityResult(RequestCodes.PICK_CONTACT)
    public void onContactResult(int resultCode, Intent data) {

        // A cancelled or any other result code leaves the current selection unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Uri contactData = data.getData();
                // A null projection requests every column, so both the display name and the number
                // are available.
                Cursor cur = getActivity().getContentResolver().query(contactData, null, null, null, null);

                if (cur != null) {
                    cur.moveToFirst();

                    int nameIdx = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    int numberIdx = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    mName = cur.getString(nameIdx);
                    mNumber = cur.getString(numberIdx);

                    cur.close();
                    // The picked state swaps the name prompt for the editable title field, the
                    // same layout onViewCreated restores after recreation.
                    mNameTextView.setVisibility(View.GONE);
                    mTitleField.setVisibility(View.VISIBLE);

                    NewContactIntentActivity a = (NewContactIntentActivity) getBaseActivity();
                    IntentType intentType = a.mIntentType;

                    // The default title puts a verb before the contact name: for a contact shown
                    // as X it is "Call X" or "Text X". Any other type leaves mTitle as it was.
                    switch (intentType){
                        case CallNumber:
                            mTitle = "Call "+mName;
                            break;
                        case SMSIntent:
                            mTitle = "Text "+mName;
                            break;
                    }
                    mTitleField.setText(mTitle);


                    mNumberTextView.setText(mNumber);
                    // The done button appears only once a number is set.
                    mDone.show();
                }
                break;
        }

    }

    public void onCallPermission(String[] permissions, int[] results){
        // The grant arrays are not read; the current permission state is checked directly, and a
        // grant reruns the same onDone flow.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED) onDone();
    }

    @OnClick(R.color.material_indigo900)
    public void onDone() {

        // An empty title or an unpicked contact shows a toast and stops before anything reaches
        // the activity.
        if(mTitle == null || StringUtils.isEmpty(mTitle)){
            Toast.makeText(getActivity(), "Title is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if(mNumber == null || StringUtils.isEmpty(mNumber)){
            Toast.makeText(getActivity(), "Contact not selected", Toast.LENGTH_SHORT).show();
            return;
        }

        NewContactIntentActivity a = (NewContactIntentActivity) getBaseActivity();
        IntentType intentType = a.mIntentType;
        switch (intentType){
            case CallNumber:

                // Calling needs CALL_PHONE. Without it, the permission is requested and onDone
                // runs again from onCallPermission once granted.
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, RequestCodes.PERM_CALL);
                    return;
                }

                a.onNewCallIntent(mTitle, mNumber);
                break;
            case SMSIntent:

                // Text actions need no permission on this page; SEND_SMS is requested on the next
                // page, and only when auto-send is chosen.
                a.onNewSMSIntent(mTitle, mNumber);

                break;
        }


        // Runs after the activity has stored the intent data, so its next step, finishing or
        // changing page, already has the data.
        a.onContactFragmentDone();



    }

}
