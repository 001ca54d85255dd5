package com.vk.stat.storage;

import o.j.b.Intrinsics;

/**
 * Unchecked. Handlers that catch IllegalStateException also catch this.
 */
public final class StatRowsCountException extends IllegalStateException {
    public StatRowsCountException(String str) {
        super(str);
        Intrinsics.e(str, "message");
    }
}
