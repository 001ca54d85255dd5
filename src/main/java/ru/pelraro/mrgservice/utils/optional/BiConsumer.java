package ru.pelraro.mrgservice.utils.optional;

/**
 * Receives a result together with a second value, for example an answer and its reason.
 */
public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
