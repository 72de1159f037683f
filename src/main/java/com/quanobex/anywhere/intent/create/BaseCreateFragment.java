package com.quanobex.anywhere.intent.create;

import com.quanobex.anywhere.BaseFragment;

// contacts, text, etc.
public abstract class BaseCreateFragment extends BaseFragment {

}
