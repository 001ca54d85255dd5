/*
 * Payment-readiness bridge that logs the call and always answers false through a Single that emits
 * at once.
 */
package app.superapp.bridge;

import com.vk.superapp.core.utils.WebLogger;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Single;

public class GooglePayBridge {

    public Single<Boolean> isReadyToPayViaGoogle() {
        WebLogger.INSTANCE.debug("DefaultSuperappWelleZaBridge.isReadyToPayViaGoogle was called.");
        Single result = Single.just(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(result, "just(false)");
        return result;
    }
}
