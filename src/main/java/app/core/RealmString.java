/*
 * Persistable holder for a single string, with equality, hashing and text form all derived from
 * that value.
 */
package app.core;

import java.util.Objects;

public class RealmString extends RealmObject
        implements StringValueAccess {
    public String value;

    public RealmString() {
        // Proxy subclasses run their o() hook before the value is set through the setter.
        if ((this instanceof RealmObjectProxy)) {
            ((RealmObjectProxy) this).o();
        }
        setValue(null);
    }

    public RealmString(String value) {
        if ((this instanceof RealmObjectProxy)) {
            ((RealmObjectProxy) this).o();
        }
        setValue(null);
        setValue(value);
    }

    /**
     * Equality requires the exact same runtime class, so a proxy subclass never equals a plain
     * instance; two null values count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        RealmString realmString = (RealmString) other;
        return Objects.equals(getValue(), realmString.getValue());
    }

    @Override
    public String getValue() {
        return this.value;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{getValue()});
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Wraps the value in a small block and indents its embedded newlines by four spaces; a null
     * value prints as "null".
     */
    public String toString() {
        StringBuilder sb = Logger.newBuilder("class RlmString {\n", "    value: ");
        String value = getValue();
        String value2 = value == null ? "null" : value.toString().replace("\n", "\n    ");
        return Logger.joinTo(sb, value2, "\n", "}");
    }
}
