package app.core;

/**
 * Accessors of the stored RealmString entity.
 */
public interface StringValueAccess {
    String getValue();

    void setValue(String value);
}
