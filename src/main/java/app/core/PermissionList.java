package app.core;

/**
 * Holder of the per-object transform callback used by migrations.
 */
public class PermissionList {
    public interface Transformer {
    }
}
