package app.network.retry;

/**
 * Request tag (OkHttp {@code Request.tag(Class)}) that makes RetryInterceptor pass the request
 * through the backoff even when its path does not start with "method".
 */
public final class ThrottleTag {
}
