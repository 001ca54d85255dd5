/*
 * Holds the shared toggle manager and the value types it uses. SupportedToggles pairs a version
 * number with a list of Toggle entries and compares both fields for equality. ToggleFetcher takes
 * one SupportedToggles and returns an Observable of SupportedToggles. Toggle carries a fixed key,
 * a mutable enabled flag and a mutable optional value.
 */
package i.q.toggle;

import com.vk.toggle.internal.ToggleManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

public final class FeatureToggles extends ToggleManager {
    /**
     * Built eagerly when the class loads, so every caller shares this single instance.
     */
    public static final FeatureToggles instance = new FeatureToggles();

    public static final class SupportedToggles {
        public final int version;
        public final List<Toggle> toggles;

        public SupportedToggles(int version, List<? extends Toggle> toggles) {
            Intrinsics.checkNotNullParameter(toggles, "toggles");
            this.version = version;
            // The list is kept as passed, not copied, so later changes by the caller show through
            // here; the cast only drops the wildcard.
            this.toggles = (List<Toggle>) toggles;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SupportedToggles)) {
                return false;
            }
            SupportedToggles supportedToggles = (SupportedToggles) obj;
            return this.version == supportedToggles.version && Intrinsics.areEqual(this.toggles, supportedToggles.toggles);
        }

        public int hashCode() {
            // Uses the same two fields as equals: version 2 with list hash h gives 62 + h.
            return (this.version * 31) + this.toggles.hashCode();
        }

        public String toString() {
            return "SupportedToggles(version=" + this.version + ", toggles=" + this.toggles + ")";
        }
    }

    public interface ToggleFetcher {
        Observable<SupportedToggles> fetchToggles(SupportedToggles supportedToggles);
    }

    public static class Toggle {
        /**
         * The enabled flag and value can change after construction, while the key stays fixed.
         */
        public boolean enabled;
        public final String key;
        public String value;

        public Toggle(String key, boolean enabled, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
            this.enabled = enabled;
            this.value = value;
        }

        // Bit 2 of the mask falls back to a disabled toggle; the value is always left empty.
        public Toggle(String key, boolean enabled, String value, int mask) {
            this(key, (mask & 2) != 0 ? false : enabled, (String) null);
        }
    }
}
