package com.vk.superapp.browser.utils;

/**
 * Options for the card decorator of a paginated list; it has none yet.
 */
public final class DecoratorOptions {
}
