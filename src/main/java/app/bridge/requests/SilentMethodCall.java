/*
 * Method call with id zero and null fields; getName is overridden to return null.
 */
package app.bridge.requests;

public final class SilentMethodCall extends MethodCall {
    protected SilentMethodCall() {
        super(0, null, null, null);
    }

    @Override
    public String getName() {
        return null;
    }
}
