package com.vk.auth.main;

/**
 * The sign-up data handed to the auth callbacks when an account still has to be registered.
 * Callers only pass it on.
 */
public final class SignUpData {
}
