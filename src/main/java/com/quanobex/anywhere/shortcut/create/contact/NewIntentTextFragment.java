/*
 * Second step for text-message shortcuts: collects the message and a switch that chooses whether
 * the shortcut sends the message or only shows it, then passes both to the host activity. The text
 * and switch listeners live only between resume and pause. When sending is chosen without
 * SEND_SMS, onDone requests it, and the answer comes back through onSmsPermission, which retries
 * onDone.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.devspark.robototextview.widget.RobotoSwitch;
import com.devspark.robototextview.widget.RobotoTextView;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.BaseTextWatcher;
import com.quanobex.anywhere.shortcut.create.BaseCreateFragment;

public class NewIntentTextFragment extends BaseCreateFragment{
    /**
     * Both listeners are created on resume and cleared on pause, so they are null while paused.
     */
    private BaseTextWatcher mWatcher;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    @Bind(R.id.field_text) EditText mTextField;
    @Bind(R.id.switch_send) RobotoSwitch mSwitch;
    @Bind(R.id.switch_subtitle) RobotoTextView mSubtitle;

    /**
     * Taken from the field on resume, which may hold text restored after recreation, and updated
     * on every text change while resumed.
     */
    public String mText;

    @Override
    protected int getLayoutResId(){
        return R.layout.fragment_new_intent_2_text;
    }

    @Override
    public void onResume(){
        super.onResume();
        onResumeListeners();
    }

    @Override
    public void onPause(){
        onPauseListeners();
        super.onPause();
    }

    /**
     * The arguments are not read; the current permission is checked again, and on denial nothing
     * happens.
     */
    public void onSmsPermission(String[] permissions, int[] grantResults){
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED){
            onDone();
        }
    }

    @OnClick(R.id.fab_done)
    public void onDone(){
        NewContactIntentActivity activity = (NewContactIntentActivity) getBaseActivity();
        // Permission is needed only when the switch asks to send, and the request code PERM_SMS
        // routes the answer to onSmsPermission.
        if(mSwitch.isChecked() && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.SEND_SMS}, RequestCodes.PERM_SMS);
        } else {
            // The switch state and the latest text are handed over before the step is marked done.
            activity.onStep2SMS(mSwitch.isChecked(), mText);
            activity.onTextFragmentDone();
        }


    }

    private void onPauseListeners(){
        mTextField.removeTextChangedListener(mWatcher);
        mSwitch.setOnCheckedChangeListener(null);
        mWatcher = null;
        mSwitchListener = null;
    }

    private void onResumeListeners(){
        mWatcher = new BaseTextWatcher() {
            @Override
            public void onTextChanged(final String s) {
                mText = s;
            }
        };
        // The subtitle changes only when the switch is toggled; attaching the listener does not
        // set it.
        mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                if(b){
                    mSubtitle.setText(R.string.send_the_message_when_clicked);
                } else{
                    mSubtitle.setText(R.string.view_the_message_when_clicked);
                }
            }
        };
        mText = mTextField.getText().toString();
        mTextField.addTextChangedListener(mWatcher);
        mSwitch.setOnCheckedChangeListener(mSwitchListener);
    }
}
