/*
 * Unchecked exception for stat storage row-count problems; its message must not be null.
 */
package com.vk.stat.storage;

import kotlin.jvm.internal.Intrinsics;

public final class StatRowsCountException extends IllegalStateException {
    public StatRowsCountException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
