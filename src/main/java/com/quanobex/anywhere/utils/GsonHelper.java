/*
 * Lazily creates one shared Gson on first request, built with HTML escaping turned off so
 * characters such as < and = stay literal in the JSON output.
 */
package com.quanobex.anywhere.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    private static Gson sGson;

    public static Gson getGsonInstance() {
        if (sGson == null) {
            createGsonInstance();
        }
        return sGson;
    }

    private static void createGsonInstance() {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        sGson = builder.create();
    }

}
