/*
 * Serves as the second page for text actions: it collects the message and whether to send it
 * automatically, then hands both to the host activity, which finishes. The text field and switch
 * listeners are attached in onResume and removed in onPause, so they exist only while the page is
 * resumed. Auto-send requires SEND_SMS; if it is missing, the permission is requested and
 * onSmsPermission reruns onDone after a grant.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.devspark.robototextview.widget.RobotoSwitch;
import com.devspark.robototextview.widget.RobotoTextView;
import com.quanobex.anywhere.global.BaseTextWatcher;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.intent.create.BaseCreateFragment;

public class NewIntentTextFragment extends BaseCreateFragment {

    @Bind(R.color.material_indigoA100)
    EditText mTextField;
    @Bind(R.color.material_indigoA200)RobotoSwitch mSwitch;
    @Bind(R.color.material_indigoA400)RobotoTextView mSubtitle;

    /**
     * Updated by the watcher on every edit; stays null until the user types.
     */
    public String mText;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_intent_2_contact;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeListeners();

    }

    @Override
    public void onPause() {
        // Removing the listeners here pairs with onResumeListeners, so each resume adds exactly
        // one watcher instead of stacking them.
        onPauseListeners();
        super.onPause();


    }

    public void onSmsPermission(String[] permissions, int[] results){

        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS)== PackageManager.PERMISSION_GRANTED) onDone();

    }

    @OnClick(R.color.material_indigo900)
    public void onDone(){
        NewContactIntentActivity a = (NewContactIntentActivity) getBaseActivity();

        // Permission matters only when auto-send is on; with the switch off, the message is handed
        // over without a check.
        if(mSwitch.isChecked()) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SEND_SMS}, RequestCodes.PERM_SMS);
                return;
            }
        }

        // The switch is read again here, so its state at this moment is what gets stored.
        a.onStep2SMS(mSwitch.isChecked(), mText);


        a.onTextFragmentDone();

    }

    private BaseTextWatcher mWatcher;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    private void onPauseListeners(){
        mTextField.removeTextChangedListener(mWatcher);
        // Setting null detaches the switch listener; both references are dropped so the next
        // onResumeListeners builds new ones.
        mSwitch.setOnCheckedChangeListener(null);
        mWatcher = null;
        mSwitchListener = null;
    }

    private void onResumeListeners(){
        mWatcher = new BaseTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                mText = s;
            }
        };
        mSwitchListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) mSubtitle.setText(R.string.intent_your_phone_send);
                else mSubtitle.setText(R.string.intent_open_text);
            }
        };


        mTextField.addTextChangedListener(mWatcher);
        mSwitch.setOnCheckedChangeListener(mSwitchListener);


    }
}
