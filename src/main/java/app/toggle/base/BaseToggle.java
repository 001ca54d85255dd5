/*
 * Declares a final toggle type whose protected constructor passes null, false and null to the
 * parent Toggle, plus a static companion built over FeatureToggles.instance.
 */
package app.toggle.base;

import i.q.toggle.FeatureToggles;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BaseToggle extends FeatureToggles.Toggle {

    public static final DefaultCompanion companion = new DefaultCompanion(null);

    protected BaseToggle() {
        super(null, false, null);
    }

    public static final class DefaultCompanion extends ToggleFeatureBase {
        public DefaultCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            super(FeatureToggles.instance);
        }
    }
}
