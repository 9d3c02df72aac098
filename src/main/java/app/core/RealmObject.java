package app.core;

/**
 * Base class of every entity kept in the local store ({@link LocalDatabase}).
 */
public abstract class RealmObject {
}
