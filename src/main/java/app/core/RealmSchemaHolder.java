package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Field lists of the stored classes, by class name, as a migration edits them.
 */
public class RealmSchemaHolder {
    public final Map<String, ObjectSchema> classes = new LinkedHashMap<>();

    public ObjectSchema get(String className) {
        ObjectSchema schema = classes.get(className);
        if (schema == null) {
            schema = new ObjectSchema();
            classes.put(className, schema);
        }
        return schema;
    }

    public static class ObjectSchema {
        public final Map<String, Class<?>> fields = new LinkedHashMap<>();

        public ObjectSchema addField(String name, Class<?> type) {
            fields.put(name, type);
            return this;
        }

        public ObjectSchema transform(PermissionList.Transformer transformer) {
            return this;
        }

        public ObjectSchema removeField(String name) {
            fields.remove(name);
            return this;
        }

        public ObjectSchema renameField(String from, String to) {
            Class<?> type = fields.remove(from);
            if (type != null) {
                fields.put(to, type);
            }
            return this;
        }

        public Set<String> getFieldNames() {
            return fields.keySet();
        }

        /** Primitive fields can't hold null. */
        public boolean isRequired(String name) {
            Class<?> type = fields.get(name);
            return type != null && type.isPrimitive();
        }
    }
}
