package app.core;

/**
 * Compile-only stand-in for a settings list item of an unidentified library (not served), used
 * only by the unreached orphan ActivityView. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public class SettingItem {
}
