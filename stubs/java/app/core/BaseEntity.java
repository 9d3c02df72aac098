package app.core;

/**
 * Compile-only stand-in for the entity base class of an unidentified library (not served), used
 * only by the unreached orphan BaseRequest. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public abstract class BaseEntity {
}
