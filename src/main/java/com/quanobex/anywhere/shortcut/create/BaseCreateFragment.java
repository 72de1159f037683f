/*
 * Empty abstract base that shortcut-creation fragments can extend from BaseFragment.
 */
package com.quanobex.anywhere.shortcut.create;

import com.quanobex.anywhere.ui.BaseFragment;

public abstract class BaseCreateFragment extends BaseFragment {
}
