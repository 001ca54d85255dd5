/*
 * Empty class with no fields, constructors or methods of its own.
 */
package app.superapp.bridge;

public class BridgeStub {
}
