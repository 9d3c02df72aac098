package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The app's local object store. Rows are kept in memory, one list per entity class, and each
 * committed write saves them all to the configuration's file as JSON, which is read back on the
 * first {@link #getDefaultInstance()} after start or after {@link #setConfiguration}.
 */
public class LocalDatabase extends BaseRealmContext {

    public interface Transaction {
        void execute(LocalDatabase realm);
    }

    static final Object LOCK = new Object();
    static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    static final Gson GSON = new Gson();
    static DatabaseConfiguration defaultConfiguration;
    static Map<Class<?>, List<Object>> tables;

    public boolean closed;

    LocalDatabase(DatabaseConfiguration configuration) {
        super(configuration);
    }

    public static void init(android.content.Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The next instance reads its rows from the new configuration's file. */
    public static void setConfiguration(DatabaseConfiguration configuration) {
        synchronized (LOCK) {
            defaultConfiguration = configuration;
            tables = null;
        }
    }

    /** Throws when the file can't be read, so the caller may delete it. */
    public static LocalDatabase getDefaultInstance() {
        synchronized (LOCK) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("LocalDatabase.setConfiguration was not called");
            }
            if (tables == null) {
                tables = load(defaultConfiguration);
            }
            return new LocalDatabase(defaultConfiguration);
        }
    }

    static Map<Class<?>, List<Object>> load(DatabaseConfiguration configuration) {
        Map<Class<?>, List<Object>> loaded = new LinkedHashMap<>();
        File file = new File(configuration.canonicalPath);
        if (!file.exists()) {
            return loaded;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            long version = root.get("schemaVersion").getAsLong();
            if (version != configuration.schemaVersion) {
                if (configuration.deleteIfMigrationNeeded) {
                    return loaded;
                }
                if (configuration.migration != null) {
                    configuration.migration.migrate(new MigrationRealm(new RealmSchemaHolder()), version, configuration.schemaVersion);
                }
            }
            for (Map.Entry<String, JsonElement> table : root.getAsJsonObject("tables").entrySet()) {
                Class<?> type = Class.forName(table.getKey());
                List<Object> rows = new ArrayList<>();
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(GSON.fromJson(row, type));
                }
                loaded.put(type, rows);
            }
            return loaded;
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalStateException("Unreadable local database " + file, e);
        }
    }

    static void save() {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", defaultConfiguration.schemaVersion);
        JsonObject all = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            all.add(table.getKey().getName(), GSON.toJsonTree(table.getValue()));
        }
        root.add("tables", all);
        File file = new File(defaultConfiguration.canonicalPath);
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + tmp, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Can't replace " + file);
        }
    }

    static List<Object> table(Class<?> type) {
        List<Object> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    public void close() {
        closed = true;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This LocalDatabase instance has been closed");
        }
        synchronized (LOCK) {
            if (tables == null || configuration != defaultConfiguration) {
                throw new IllegalStateException("The local database configuration has changed");
            }
        }
    }

    public void beginTransaction() {
        checkIfValid();
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        try {
            synchronized (LOCK) {
                checkIfValid();
                save();
            }
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    /** Runs the transaction and saves; on an exception nothing is saved and it is rethrown. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        boolean done = false;
        try {
            transaction.execute(this);
            done = true;
        } finally {
            if (done) {
                commitTransaction();
            } else {
                try {
                    synchronized (LOCK) {
                        if (tables != null && configuration == defaultConfiguration) {
                            tables = load(defaultConfiguration);
                        }
                    }
                } finally {
                    WRITE_LOCK.unlock();
                }
            }
        }
    }

    /** Replaces the stored row with the same key ({@code login} or {@code id}), else adds it. */
    public <E> E copyOrUpdate(E object, ImportFlag... flags) {
        E stored = copy(object);
        synchronized (LOCK) {
            checkIfValid();
            List<Object> rows = table(object.getClass());
            Field key = keyField(object.getClass());
            if (key != null) {
                Object value = readField(key, object);
                for (int i = 0; i < rows.size(); i++) {
                    if (value != null && value.equals(readField(key, rows.get(i)))) {
                        rows.set(i, stored);
                        return stored;
                    }
                }
            }
            rows.add(stored);
        }
        return stored;
    }

    public <E> E copyToRealm(E object, ImportFlag... flags) {
        E stored = copy(object);
        synchronized (LOCK) {
            checkIfValid();
            table(object.getClass()).add(stored);
        }
        return stored;
    }

    public void insert(Collection<?> objects, ImportFlag... flags) {
        for (Object object : objects) {
            copyToRealm(object);
        }
    }

    public void delete(Class<?> type) {
        synchronized (LOCK) {
            checkIfValid();
            table(type).clear();
        }
    }

    /** Detached copies: changing them changes nothing stored. */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public void checkMaxDepth(int maxDepth) {
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
    }

    public void checkValidObject(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from the local database.");
        }
    }

    public <E> E createDetachedCopy(E object, int maxDepth, Map<?, ?> cache) {
        return copy(object);
    }

    <E> List<E> rows(Class<E> type) {
        synchronized (LOCK) {
            checkIfValid();
            @SuppressWarnings("unchecked")
            List<E> rows = (List<E>) new ArrayList<>(table(type));
            return rows;
        }
    }

    boolean remove(Class<?> type, Collection<?> objects) {
        synchronized (LOCK) {
            checkIfValid();
            List<Object> rows = table(type);
            boolean changed = false;
            for (Object object : objects) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        changed = true;
                        break;
                    }
                }
            }
            return changed;
        }
    }

    static Field keyField(Class<?> type) {
        for (String name : new String[]{"login", "id"}) {
            try {
                return type.getField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
