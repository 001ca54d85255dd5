package app.api.command;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;

import java.io.IOException;

/**
 * One unit of work against the API, run with a manager: an API method, a post to a URL, a
 * checkout call.
 */
public abstract class ApiCommand<T> {
    public final T execute(VKApiManager manager) throws VKApiException, IOException, InterruptedException {
        return onExecute(manager);
    }

    protected abstract T onExecute(VKApiManager manager) throws VKApiException, IOException, InterruptedException;
}
