package app.core;

/**
 * Compile-only stand-in for an operation result of an unidentified library (not served), used only
 * by the unreached orphan ResultListener2. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public class OperationResult {
}
