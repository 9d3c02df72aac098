package app.core;

/**
 * Compile-only stand-in for the command handler base of an unidentified library (not served), used
 * only by the unreached orphan DefaultCommandHandler. Members are the ones its callers use;
 * nothing in the app reaches it.
 */
public class BaseCommandHandler {
}
