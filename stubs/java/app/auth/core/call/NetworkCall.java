// Stand-in for the Mail ID sign-in SDK's network call (the SDK and its host are not in the repo and
// not served): it sends nothing; execute() reports that the SDK's service is not available in this
// build.
package app.auth.core.call;

import ru.pelraro.auth.sdk.call.CallException;

public class NetworkCall<T> {
    public final T request;
    public final int retries;

    public NetworkCall(T request, int retries) {
        this.request = request;
        this.retries = retries;
    }

    public Object execute() throws CallException {
        throw new CallException("The Mail ID service is not available in this build");
    }
}
