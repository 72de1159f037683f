/*
 * List item whose title is always the fixed text "Rate Anywhere Now!".
 */
package com.quanobex.anywhere.model;

public class RateUsTask implements AdapterItem {
    @Override
    public String getTitle() {
        return "Rate Anywhere Now!";
    }
}
