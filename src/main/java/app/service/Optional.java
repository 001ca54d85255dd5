package app.service;

import java.util.NoSuchElementException;

/**
 * A value that may be absent. EMPTY is the one absent instance; cast it to the element type
 * needed.
 */
public final class Optional<T> {
    public static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /**
     * Wraps a value that must be present; null throws NullPointerException.
     */
    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Optional<>(value);
    }

    /**
     * Wraps value, or gives EMPTY for null.
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? (Optional<T>) EMPTY : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Throws NoSuchElementException when no value is present.
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}
