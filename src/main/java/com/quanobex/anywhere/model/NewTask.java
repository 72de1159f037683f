/*
 * List item whose title is always the fixed text "New Action".
 */
package com.quanobex.anywhere.model;

public class NewTask implements AdapterItem {

    @Override
    public String getTitle() {
        return "New Action";
    }
}
