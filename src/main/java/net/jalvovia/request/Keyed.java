/*
 * Marker interface with no members; KeyedEntry implements it.
 */
package net.jalvovia.request;

public interface Keyed {
}
