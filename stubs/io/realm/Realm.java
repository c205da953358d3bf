// Replacement for io.realm.Realm (only what this app calls). Realm's native engine cannot run here,
// so this keeps the objects in memory per class and writes them all as JSON (Gson) to a file in the
// app's files dir on each commit; init loads that file again.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Realm {
    private static final String FILE_NAME = "object_store.json";
    private static Realm instance;

    private final Gson gson = new Gson();
    private final File file;
    /** Stored objects by class. */
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    private Realm(File file) {
        this.file = file;
    }

    /** Opens the store of this app's files dir, replacing any earlier one. */
    public static void init(Context context) {
        instance = new Realm(new File(context.getFilesDir(), FILE_NAME));
        instance.load();
    }

    /**
     * Gives null before init, unlike Realm, which throws.
     */
    public static Realm getDefaultInstance() {
        return instance;
    }

    /** A query over the stored objects of a class. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(table(type));
    }

    /** Begins a transaction; nothing has to be prepared. */
    public void beginTransaction() {
    }

    /** Commits: writes every stored object to the file. */
    public void commitTransaction() {
        // The whole store is written, not only this transaction's changes; objects also change in
        // memory without a transaction, which Realm does not allow.
        JsonObject json = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            json.add(entry.getKey().getName(), gson.toJsonTree(entry.getValue()));
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            gson.toJson(json, out);
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + file, e);
        }
    }

    /** A new stored object of the class, written at the next commit. */
    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            E object = type.getDeclaredConstructor().newInstance();
            table(type).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E> List<E> table(Class<E> type) {
        return (List<E>) tables.computeIfAbsent(type, k -> new ArrayList<>());
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                Class<?> type = Class.forName(entry.getKey());
                List<Object> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(gson.fromJson(row, type));
                }
                tables.put(type, rows);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException("cannot read " + file, e);
        }
    }
}
