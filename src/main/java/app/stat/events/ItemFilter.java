/*
 * Single-method predicate: accept returns whether one item of type T passes.
 */
package app.stat.events;

public interface ItemFilter<T>  {
    boolean accept(T t);
}
