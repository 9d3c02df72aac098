package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A small eager stream over a list: filter, map, collect.
 */
public class VehicleStream<T> {
    public final List<T> items;

    public VehicleStream(List<T> items) {
        this.items = items;
    }

    public static <T> VehicleStream<T> of(Iterable<? extends T> source) {
        List<T> items = new ArrayList<>();
        if (source != null) {
            for (T item : source) {
                items.add(item);
            }
        }
        return new VehicleStream<>(items);
    }

    public static <T> VehicleStream<T> from(Iterable<? extends T> source) {
        return of(source);
    }

    public VehicleStream<T> filter(VehiclePredicate<? super T> predicate) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                kept.add(item);
            }
        }
        return new VehicleStream<>(kept);
    }

    public <R> VehicleStream<R> map(StreamFunction<? super T, ? extends R> function) {
        List<R> mapped = new ArrayList<>();
        for (T item : items) {
            mapped.add(function.apply(item));
        }
        return new VehicleStream<>(mapped);
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }
}
