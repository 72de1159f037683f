/* Stand-in for Realm 1.x (not served here): in-memory objects of one configuration, saved as a JSON file. */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class RealmStore {
    static final class Table {
        final List<String> fields = new ArrayList<String>();
        List<JsonObject> raw = new ArrayList<JsonObject>();
        List<RealmObject> objects;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final File file;
    private final long version;
    boolean inTransaction;

    private RealmStore(File file, long version) {
        this.file = file;
        this.version = version;
    }

    static RealmStore open(RealmConfiguration config) {
        RealmStore store = new RealmStore(config.file, config.schemaVersion);
        if (!config.file.exists()) {
            return store;
        }
        JsonObject root;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(config.file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("classes").entrySet()) {
            JsonObject stored = entry.getValue().getAsJsonObject();
            Table table = new Table();
            for (JsonElement name : stored.getAsJsonArray("fields")) {
                table.fields.add(name.getAsString());
            }
            for (JsonElement obj : stored.getAsJsonArray("objects")) {
                table.raw.add(obj.getAsJsonObject());
            }
            store.tables.put(entry.getKey(), table);
        }
        long storedVersion = root.get("schemaVersion").getAsLong();
        // With no migration set, a lower stored version is simply rewritten at the new version,
        // unlike Realm, which throws RealmMigrationNeededException. A stored version above the
        // configured one also passes here, whereas Realm rejects it with an
        // IllegalArgumentException.
        if (storedVersion < config.schemaVersion) {
            if (config.migration != null) {
                config.migration.migrate(new DynamicRealm(store), storedVersion, config.schemaVersion);
            }
            store.write();
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> objects(Class<E> type) {
        return new ArrayList<E>((List<E>) table(type).objects);
    }

    synchronized void put(RealmObject object) {
        checkWrite();
        List<RealmObject> objects = table(object.getClass()).objects;
        Field key = null;
        for (Field field : persistedFields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        object.realmStore = this;
        for (int i = 0; i < objects.size(); i++) {
            RealmObject old = objects.get(i);
            if (old == object) {
                return;
            }
            if (key != null && Objects.equals(read(key, old), read(key, object))) {
                old.realmStore = null;
                objects.set(i, object);
                return;
            }
        }
        objects.add(object);
    }

    synchronized void remove(RealmObject object) {
        checkWrite();
        List<RealmObject> objects = table(object.getClass()).objects;
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object) {
                objects.remove(i);
                break;
            }
        }
        object.realmStore = null;
    }

    synchronized void write() {
        JsonObject classes = new JsonObject();
        for (Map.Entry<String, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            JsonArray fields = new JsonArray();
            JsonArray objects = new JsonArray();
            for (String name : table.fields) {
                fields.add(name);
            }
            if (table.objects == null) {
                for (JsonObject obj : table.raw) {
                    objects.add(obj);
                }
            } else {
                for (RealmObject obj : table.objects) {
                    objects.add(GSON.toJsonTree(obj));
                }
            }
            JsonObject stored = new JsonObject();
            stored.add("fields", fields);
            stored.add("objects", objects);
            classes.add(entry.getKey(), stored);
        }
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", version);
        root.add("classes", classes);
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(root, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static Object valueOf(Object object, String name) {
        for (Field field : persistedFields(object.getClass())) {
            if (field.getName().equals(name)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + object.getClass().getSimpleName());
    }

    private void checkWrite() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private Table table(Class<?> type) {
        Table table = tables.get(type.getSimpleName());
        if (table == null) {
            table = new Table();
            tables.put(type.getSimpleName(), table);
        }
        if (table.objects == null) {
            table.objects = new ArrayList<RealmObject>();
            for (JsonObject obj : table.raw) {
                RealmObject object = (RealmObject) GSON.fromJson(obj, type);
                object.realmStore = this;
                table.objects.add(object);
            }
            table.raw = null;
            table.fields.clear();
            for (Field field : persistedFields(type)) {
                table.fields.add(field.getName());
            }
        }
        return table;
    }

    private static List<Field> persistedFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
