package app.core;

/**
 * Marks a store-managed copy of an entity. The local store keeps plain entities, so it makes no
 * proxies; the entities' constructors still ask for it.
 */
public interface RealmObjectProxy {
    void o();
}
