package support.api;

/**
 * The parsed answer of a support API request; {@link #data} is null when the body carried none.
 */
public class Response<T> {
    public final T data;

    public Response(T data) {
        this.data = data;
    }
}
