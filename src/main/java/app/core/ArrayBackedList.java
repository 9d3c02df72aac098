/*
 * Fixed-size List view over the caller's array: the constructor keeps the array reference without
 * copying, so later writes to the array show through get, contains and size.
 */
package app.core;

import java.util.AbstractList;
import java.util.Objects;
import java.util.RandomAccess;

public final class ArrayBackedList<T> extends AbstractList<T> implements RandomAccess {

    public final T[] items;

    public ArrayBackedList(final T[] items) {
        this.items = items;
    }

    @Override
    public boolean contains(final Object o) {
        for (final T fValue : items) {
            if (Objects.equals(o, fValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public T get(final int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
