package app.core;

/**
 * Mapping of one element of a {@link VehicleStream}.
 */
public interface StreamFunction<T, R> {
    R apply(T value);
}
