/*
 * Payload for opening a web page. The URL is not a constructor argument and stays null until
 * setUrl is called.
 */
package com.quanobex.anywhere.model.data;

public class WebPageShortcutData extends ShortcutData {

    String mUrl;

    public WebPageShortcutData() {
        super(TYPE_VIEW_WEB);
    }

    // Setters
    // ---------------------------------------------------------------------------------------------

    public void setUrl(String url) {
        // Stored unchanged. The receiver passes it to Uri.parse and opens it with ACTION_VIEW.
        mUrl = url;
    }

    // Getters
    // ---------------------------------------------------------------------------------------------

    public String getUrl() {
        return mUrl;
    }

}
