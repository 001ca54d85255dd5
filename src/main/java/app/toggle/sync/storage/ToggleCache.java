/*
 * Maps toggle keys to toggles; the sync consumer skips applying any key found here.
 */
package app.toggle.sync.storage;

import java.util.HashMap;

import i.q.toggle.FeatureToggles;

public final class ToggleCache {

    public final HashMap<String, FeatureToggles.Toggle> entries = new HashMap<>();

}
