package app.sdk;

import com.vk.api.sdk.exceptions.VKApiException;

/**
 * Turns the text a URL call answered with into its result.
 */
public interface ResultParser<T> {
    T parse(String response) throws VKApiException;
}
