package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A query over one entity class of the {@link LocalDatabase}. Results are the stored rows
 * themselves, so changes made inside a transaction are saved with it.
 */
public class RealmQuery<E> {
    public final LocalDatabase realm;
    public final Class<E> clazz;
    public final List<Object[]> conditions = new ArrayList<>();

    public RealmQuery(LocalDatabase realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The name is a field, or a getter name ("isRead") or property ("read") of one. */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public List<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            if (matches(row)) {
                found.add(row);
            }
        }
        return found;
    }

    public E findFirst() {
        for (E row : realm.rows(clazz)) {
            if (matches(row)) {
                return row;
            }
        }
        return null;
    }

    public boolean deleteAllFromRealm() {
        return realm.remove(clazz, findAll());
    }

    boolean matches(E row) {
        for (Object[] condition : conditions) {
            Object actual = read(row, (String) condition[0]);
            Object expected = condition[1];
            if (!Objects.equals(actual, expected)
                    && (actual == null || expected == null || !actual.toString().equals(expected.toString()))) {
                return false;
            }
        }
        return true;
    }

    Object read(E row, String name) {
        try {
            Field field = clazz.getField(name);
            return field.get(row);
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{name, "get" + cap, "is" + cap}) {
            try {
                Method method = clazz.getMethod(getter);
                return method.invoke(row);
            } catch (NoSuchMethodException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getSimpleName());
    }
}
