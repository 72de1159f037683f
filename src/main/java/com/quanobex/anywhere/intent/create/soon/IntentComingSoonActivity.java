/*
 * Screen reached from NewIntentActivity when the user picks Navigate or CustomIntent; it only
 * supplies its layout id to BaseCreateActivity.
 */
package com.quanobex.anywhere.intent.create.soon;

import android.content.Intent;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.shortcut.create.BaseCreateActivity;
import com.quanobex.anywhere.intent.create.type.NewIntentActivity;
import com.quanobex.anywhere.model.IntentType;

public class IntentComingSoonActivity extends BaseCreateActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_intent_coming_soon;
    }

    /**
     * No flags are set, so the screen opens in the caller's task.
     */
    public static void startNewTask(NewIntentActivity intentActivity, IntentType type) {
        Intent intent = new Intent(intentActivity, IntentComingSoonActivity.class);
        intentActivity.startActivity(intent);
    }
}
