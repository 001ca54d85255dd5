/*
 * Empty class with no fields, methods or explicit constructors.
 */
package app.api;

public class PlaceholderM {}
