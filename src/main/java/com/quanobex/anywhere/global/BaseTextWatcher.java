package com.quanobex.anywhere.global;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands each change on as the field's whole text.
 */
public abstract class BaseTextWatcher implements TextWatcher {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override public void afterTextChanged(Editable s) {
    }

    public abstract void onTextChanged(String s);
}
