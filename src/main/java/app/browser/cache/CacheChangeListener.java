/*
 * Empty base type for the listeners handed to the app entry cache.
 */
package app.browser.cache;

public class CacheChangeListener {
}
