/*
 * Fragment with no behaviour beyond naming its layout, dialog_permission, for BaseFragment to use.
 */
package com.quanobex.anywhere.intent.create.soon;

import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.R;

public class NewIntentComingSoonFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_permission;
    }
}
