package app.core;

/**
 * Test of one element of a {@link VehicleStream}.
 */
public interface VehiclePredicate<T> {
    boolean test(T value);
}
