package com.vk.core.util;

import android.net.Uri;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Regex;

/**
 * Tells the service's own links from others by their host.
 */
public final class VkLinkUtils {
    public static final VkLinkUtils INSTANCE = new VkLinkUtils();

    /** Hosts of the service's own domains and their subdomains, as the article link pattern names them. */
    public static final Lazy<Regex> hostRegex = LazyKt.lazy(() -> new Regex("([a-z0-9-]+\\.)*(vk|vkontakte)\\.(com|ru|me)"));

    private VkLinkUtils() {
    }

    /** True when the link's host is one of the own domains; a link without a host is not. */
    public static boolean isVkLink(Uri uri) {
        String host = uri.getHost();
        return host != null && hostRegex.getValue().matches(host.toLowerCase(Locale.ROOT));
    }
}
