/*
 * Fragment whose only own behaviour is naming the placeholder layout it returns from
 * getLayoutResId; everything else comes from BaseFragment.
 */
package com.quanobex.anywhere.shortcut.create.soon;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseFragment;

public class NewIntentComingSoonFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_intent_coming_soon;
    }
}
