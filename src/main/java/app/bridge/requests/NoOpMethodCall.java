/*
 * Method call with id zero and null name and type.
 */
package app.bridge.requests;

public final class NoOpMethodCall extends MethodCall {
    protected NoOpMethodCall() {
        super(0, null, null, null);
    }
}
