/*
 * Lists every BrowserSpec preset in one fixed-size list. Each browser's two presets differ in
 * their release flag, so a package can match at most one of them.
 */
package app.signature;

import java.util.Arrays;
import java.util.List;

/**
 * List of known browser packages.
 */
public class KnownBrowsers {

    public static final List<BrowserSpec> BROWSERS = Arrays.asList(
            BrowserSpec.CHROME_ANY,
            BrowserSpec.CHROME_RANGED,
            BrowserSpec.FIREFOX_RANGED,
            BrowserSpec.FIREFOX_ANY,
            BrowserSpec.SAMSUNG_ANY,
            BrowserSpec.SAMSUNG_RANGED
    );

}
