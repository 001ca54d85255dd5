package com.vk.superapp.browser.internal.utils.foreground;

/**
 * Where a mini app's page stands between its host's foreground and background; its Companion holds
 * the states BrowserLifecycleHandler moves through.
 */
public final class AppForegroundNotifier {
    private AppForegroundNotifier() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** UNKNOWN until the page opens (OPENED); FOREGROUND once it came back to the screen; BACKGROUND while away. */
        public enum State {
            UNKNOWN,
            OPENED,
            FOREGROUND,
            BACKGROUND
        }
    }
}
