/*
 * Shows a placeholder screen for shortcut types that cannot be built yet. NewShortcutActivity
 * opens it through startNewTask, which sends no extras in the intent.
 */
package com.quanobex.anywhere.shortcut.create.soon;

import android.content.Intent;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.shortcut.create.BaseCreateActivity;
import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;

public class IntentComingSoonActivity extends BaseCreateActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_intent_coming_soon;
    }

    public static void startNewTask(NewShortcutActivity newShortcutActivity, ShortcutType type) {
        Intent intent = new Intent(newShortcutActivity, IntentComingSoonActivity.class);
        // The intent has no new-task flag, so this screen joins the caller's task and Back returns
        // to the type list.
        newShortcutActivity.startActivity(intent);
    }
}
