package com.vk.toggle.anonymous;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * The feature keys this client knows locally. Each of them starts as a disabled toggle until the
 * server sends a state for it.
 */
public final class SakFeatures {

    public final Set<String> featureKeys;

    public SakFeatures(Set<String> featureKeys) {
        Intrinsics.checkNotNullParameter(featureKeys, "featureKeys");
        this.featureKeys = featureKeys;
    }
}
