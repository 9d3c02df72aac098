package app.core;

import java.io.IOException;

/**
 * Wraps data of type {@code T}.
 *
 * @param <T> The type of the wrapped data.
 */
public interface Resource2<T> {
    /**
     * Returns the wrapped data.
     */
    T load() throws IOException;

    /**
     * Releases the resource.
     */
    void release();

    /** A factory for creating new {@link Resource2}s. */
    public interface Factory<T> {
        /** Creates and returns a new {@link Resource2} using the given data. */
        Resource2<T> build(T data);

        /** Returns the data class that gets wrapped. */
        Class<T> getDataClass();
    }
}
