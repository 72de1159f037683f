/*
 * Base fragment giving subclasses their host as NewShortcutActivity; the cast throws if any other
 * activity hosts it.
 */
package com.quanobex.anywhere.shortcut.create;

import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;
import com.quanobex.anywhere.ui.BaseFragment;

public abstract class BaseNewShortcutFragment extends BaseFragment {
    protected NewShortcutActivity getNewIntentActivity() {
        return (NewShortcutActivity) getActivity();
    }
}
