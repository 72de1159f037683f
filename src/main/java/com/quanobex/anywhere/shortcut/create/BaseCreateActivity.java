package com.quanobex.anywhere.shortcut.create;

import com.quanobex.anywhere.ui.BaseActivity;

/**
 * Base of the shortcut creation screens.
 */
public abstract class BaseCreateActivity extends BaseActivity {
}
