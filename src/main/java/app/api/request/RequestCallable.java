/*
 * Wraps a CustomApiRequest as a Callable that builds the HTTP request, executes it and parses the
 * raw body into a JSONObject. Any API or I/O failure is logged before it is passed on.
 */
package app.api.request;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.api.internal.requests.common.CustomApiRequest;
import com.vk.superapp.core.utils.WebLogger;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public final class RequestCallable implements Callable {
    public final CustomApiRequest request;

    public RequestCallable(CustomApiRequest request) {
        this.request = request;
    }

    @Override
    public final Object call() throws VKApiExecutionException, IOException, JSONException {
        CustomApiRequest request = this.request;
        // The request is built before the try block, so a failure while building is not logged
        // here.
        Request body = request.buildRequest();
        String response;
        try {
            // keep both catch clauses valid whatever the call declares
            if (false) {
                throw (VKApiExecutionException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            response = request.execute(body);
        } catch (VKApiExecutionException error) {
            // API errors are logged at level 4 and rethrown unchanged, so callers still see the
            // original exception.
            WebLogger.INSTANCE.getLogger().log(4, "An error occurred", error);
            throw error;
        } catch (IOException error) {
            WebLogger.INSTANCE.getLogger().log(4, "An error occurred", error);
            // An IOException is logged and replaced by the exception request.networkError builds.
            throw request.networkError(request.method, error);
        }
        // A body that is not a JSON object makes this throw JSONException to the caller.
        return new JSONObject(response);
    }
}
