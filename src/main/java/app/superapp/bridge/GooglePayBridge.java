package app.superapp.bridge;

import com.vk.superapp.core.utils.WebLogger;

import kotlin.jvm.internal.Intrinsics;

public class GooglePayBridge {

    /**
     * Always emits false after logging the call, whatever the device or account.
     */
    public m.c.a.b.r_2<Boolean> isReadyToPayViaGoogle() {
        WebLogger.a_4.b("DefaultSuperappWelleZaBridge.isReadyToPayViaGoogle was called.");
        m.c.a.b.r_2 result = m.c.a.b.r_2.k(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(result, "just(false)");
        return result;
    }
}
