// Stand-in for the Mail ID sign-in SDK's failure of a network call (the SDK is not in the repo and
// not served): what NetworkCall.execute() throws.
package ru.pelraro.auth.sdk.call;

public class CallException extends Exception {
    public CallException(String message) {
        super(message);
    }
}
