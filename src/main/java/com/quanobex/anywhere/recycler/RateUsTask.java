/*
 * Supplies the fixed title of the extra rate-us row in the shortcut list.
 */
package com.quanobex.anywhere.recycler;

public class RateUsTask  implements ShortcutAdapterItem{

    public RateUsTask() {
    }

    @Override
    public String getTitle() {
        return "Rate Anywhere Now!";
    }
}
