/* Stand-in for Realm 1.x (not served here): one raw stored object whose fields are set by name. */
package io.realm;

import com.google.gson.JsonObject;

public class DynamicRealmObject {
    private final JsonObject json;

    DynamicRealmObject(JsonObject json) {
        this.json = json;
    }

    public void setInt(String field, int value) {
        json.addProperty(field, value);
    }
}
