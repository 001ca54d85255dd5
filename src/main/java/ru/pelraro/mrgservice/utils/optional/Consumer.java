package ru.pelraro.mrgservice.utils.optional;

/**
 * Receives one result, for example a fetched country or a yes/no answer.
 */
public interface Consumer<T> {
    void accept(T value);
}
