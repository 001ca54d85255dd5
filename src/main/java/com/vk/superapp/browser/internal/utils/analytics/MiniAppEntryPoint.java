package com.vk.superapp.browser.internal.utils.analytics;

/**
 * Where a mini app was opened from, for its analytics: ref is the value the launch carries as
 * "ref" (a shortcut opens with "home_screen"), and may be null.
 */
public final class MiniAppEntryPoint {
    public final String ref;

    public MiniAppEntryPoint(String ref) {
        this.ref = ref;
    }
}
