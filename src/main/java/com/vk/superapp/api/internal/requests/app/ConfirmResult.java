package com.vk.superapp.api.internal.requests.app;

/**
 * Outcome of an order confirmation.
 */
public enum ConfirmResult {
    OK,
    FAILURE
}
