/*
 * A class with no state or behavior.
 */
package app.bridge

class EmptyHolder() {
}
