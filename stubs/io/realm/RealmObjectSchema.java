/* Stand-in for Realm 1.x (not served here): edits one stored class's fields and objects during a migration. */
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;

public class RealmObjectSchema {
    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore.Table table) {
        this.table = table;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attrs) {
        if (table.fields.contains(name)) {
            throw new IllegalArgumentException("Field already exists: " + name);
        }
        boolean required = type.isPrimitive() || Arrays.asList(attrs).contains(FieldAttribute.REQUIRED);
        JsonElement value = JsonNull.INSTANCE;
        if (required) {
            // Any other required type gets 0 here, while Realm throws IllegalArgumentException for
            // field types it does not support.
            value = type == boolean.class || type == Boolean.class ? new JsonPrimitive(false)
                    : type == String.class ? new JsonPrimitive("") : new JsonPrimitive(0);
        }
        table.fields.add(name);
        for (JsonObject obj : table.raw) {
            obj.add(name, value);
        }
        return this;
    }
}
