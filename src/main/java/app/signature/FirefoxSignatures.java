/*
 * Holds Firefox's one accepted certificate hash and its minimum release version, which parses to
 * [57]; both feed the Firefox presets.
 */
package app.signature;

import java.util.Collections;
import java.util.Set;

/**
 * Known signatures of the Firefox browser.
 */
public final class FirefoxSignatures {
    public static final Set<String> signatures = Collections.singleton("2gCe6pR_AO_Q2Vu8Iep-4AsiKNnUHQxu0FaDHO_qa178GByKybdT_BuE8_dYk99G5Uvx_gdONXAOO2EaXidpVQ==");

    public static final Version minVersion = Version.parse("57");
}
