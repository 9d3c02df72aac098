package app.core;

/**
 * hold key
 */
public final class KeyHolder {

    /**
     * the key
     */
    public final String key;

    /**
     * @param key the key
     */
    public KeyHolder(String key) {
        // Stored as given; a null key is accepted.
        this.key = key;
    }
}
