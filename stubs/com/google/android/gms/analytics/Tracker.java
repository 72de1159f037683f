/* Stand-in for Google Play services analytics (nothing is sent anywhere): keeps the hits it is given. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;

    Tracker() {
    }

    public void enableAutoActivityTracking(boolean enabled) {
        // nothing is tracked automatically here
    }

    public void enableExceptionReporting(boolean enabled) {
        // nothing is reported here
    }

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null && !hit.containsKey("screen")) {
            hit.put("screen", screenName);
        }
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
