package app.toggle.base;

import com.vk.toggle.internal.ToggleManager;

import kotlin.jvm.internal.Intrinsics;

public class ToggleFeatureBase {
    /**
     * The manager is passed to Intrinsics.checkNotNullParameter with its parameter name and is not kept in any field.
     */
    public ToggleFeatureBase(ToggleManager toggleManager) {
        Intrinsics.checkNotNullParameter(toggleManager, "featureManager");
    }
}
