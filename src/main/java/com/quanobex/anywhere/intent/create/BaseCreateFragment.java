package com.quanobex.anywhere.intent.create;

import com.quanobex.anywhere.ui.BaseFragment;

// contacts, text, etc.
public abstract class BaseCreateFragment extends BaseFragment {

}
