package com.vk.superapp.browser.internal.data;

/**
 * How the user shared a mini app's link; the page gets it as "type" in the share result. Through
 * the system's share sheet the way is not known: OTHER.
 */
public enum AppShareType {
    OTHER("other");

    public final String value;

    AppShareType(String value) {
        this.value = value;
    }
}
