/*
 * Holds Chrome's one accepted certificate hash and its minimum release version, which parses to
 * [45]; both feed the Chrome presets.
 */
package app.signature;

import java.util.Collections;
import java.util.Set;

/**
 * Known signatures of the Chrome browser.
 */
public final class ChromeSignatures {
    public static final Set<String> signatures = Collections.singleton("7fmduHKTdHHrlMvldlEqAIlSfii1tl35bxj1OXN5Ve8c4lU6URVu4xtSHc3BVZxS6WWJnxMDhIfQN0N0K2NDJg==");

    public static final Version minVersion = Version.parse("45");
}
