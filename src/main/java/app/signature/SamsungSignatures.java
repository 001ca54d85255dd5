/*
 * Holds the Samsung browser's one accepted certificate hash and its minimum release version. "4.0"
 * parses to [4] because trailing zeros are dropped.
 */
package app.signature;

import java.util.Collections;
import java.util.Set;

/**
 * Known signatures of Samsung's custom browser.
 */
public final class SamsungSignatures {
    public static final Set<String> signatures = Collections.singleton("ABi2fbt8vkzj7SJ8aD5jc4xJFTDFntdkMrYXL3itsvqY1QIw-dZozdop5rgKNxjbrQAd5nntAGpgh9w84O1Xgg==");

    public static final Version minVersion = Version.parse("4.0");
}
