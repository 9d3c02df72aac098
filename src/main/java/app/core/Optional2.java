package app.core;

import java.util.Objects;

/**
 * A container object which may or may not contain a non-null value.
 */
public class Optional2<T> {
    /**
     * Common empty instance.
     */
    public static final Optional2<?> EMPTY = new Optional2<>();

    /**
     * If non-null, the value; if null, indicates no value is present
     */
    public final T value;

    /**
     * Constructs an instance with the described value.
     *
     * @param value the non-{@code null} value to describe
     * @throws NullPointerException if value is {@code null}
     */
    public Optional2(T value) {
        // Rejecting null keeps value == null as the only marker of the empty state, which equals,
        // hashCode and toString rely on.
        if (value == null) throw new NullPointerException();
        this.value = value;
    }

    /**
     * Constructs an empty instance.
     */
    public Optional2() {
        // Every empty instance, EMPTY included, equals every other, since only the values are
        // compared.
        this.value = null;
    }

    /**
     * Indicates whether some other object is "equal to" this Optional2. The
     * other object is considered equal if:
     * <ul>
     * <li>it is also an {@code Optional2} and;
     * <li>both instances have no value present or;
     * <li>the present values are "equal to" each other via {@code equals()}.
     * </ul>
     *
     * @param obj an object to be tested for equality
     * @return {@code true} if the other object is "equal to" this object
     * otherwise {@code false}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Optional2)) {
            return false;
        }

        Optional2<?> other = (Optional2<?>) obj;
        // Objects.equals treats two nulls as equal. The type argument is not compared, so
        // Optional2<String> and Optional2<Object> holding the same value are equal.
        return Objects.equals(value, other.value);
    }

    /**
     * Returns the hash code value of the present value, if any, or 0 (zero) if
     * no value is present.
     *
     * @return hash code value of the present value or 0 if no value is present
     */
    @Override
    public int hashCode() {
        // Consistent with equals: empty hashes to 0, and a present value hashes like the value
        // itself.
        return Objects.hashCode(value);
    }

    /**
     * Returns a non-empty string representation of this Optional2 suitable for
     * debugging.
     *
     * @return the string representation of this instance
     */
    @Override
    public String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
