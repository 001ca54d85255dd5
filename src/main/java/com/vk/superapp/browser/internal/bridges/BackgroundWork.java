package com.vk.superapp.browser.internal.bridges;

/**
 * How far a mini-app event may still run while its app is in the background: fully, in part, or
 * not at all (see BackgroundWorkPolicy).
 */
public enum BackgroundWork {
    ALLOWED,
    PARTIALLY_ALLOWED,
    FORBIDDEN
}
