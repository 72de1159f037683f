/*
 * Base for fragments hosted by NewIntentActivity; the cast throws ClassCastException under any
 * other host activity.
 */
package com.quanobex.anywhere.intent.create;

import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.intent.create.type.NewIntentActivity;

public abstract class NewIntentFragment extends BaseFragment {
    protected NewIntentActivity getNewIntentActivity() {
        return (NewIntentActivity) getActivity();
    }
}
