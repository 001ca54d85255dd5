/*
 * Single-method contract for an object that supplies an optional text label.
 */
package app.superapp.bridge;

public interface Labeled {
    String getLabel();
}
