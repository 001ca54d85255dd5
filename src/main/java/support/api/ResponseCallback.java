package support.api;

/**
 * Receives the answer of a support API request, or the failure that ended it.
 */
public interface ResponseCallback<T> {
    void onSuccess(Response<T> response);

    void onError(Throwable t);
}
