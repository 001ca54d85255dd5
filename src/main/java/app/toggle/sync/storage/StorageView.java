/*
 * Declares an empty interface with no methods; StorageHolder implements it.
 */
package app.toggle.sync.storage;

public interface StorageView {
}
