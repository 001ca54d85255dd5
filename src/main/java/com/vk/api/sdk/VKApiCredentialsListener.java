package com.vk.api.sdk;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

/**
 * Told when the server refused the credentials of a request (an authorization error).
 */
public interface VKApiCredentialsListener {
    void onCredentialsInvalid(VKApiExecutionException error);
}
