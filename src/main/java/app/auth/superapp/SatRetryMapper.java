/*
 * Error handler that recovers from one error shape. A VKApiExecutionException with code 100 whose
 * message contains "SAT" is replaced by createSATSingle(true), which is returned as is. Every
 * other error is re-emitted unchanged as a failed Single. Unlike SatFallbackMapper2, nothing is
 * chained after the new single.
 */
package app.auth.superapp;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import kotlin.text.StringsKt;

public final class SatRetryMapper implements Function {
    public final SatAuthRepository owner;

    public SatRetryMapper(SatAuthRepository satAuthRepository) {
        this.owner = satAuthRepository;
    }

    @Override
    public final Object apply(Object obj) {
        SatAuthRepository satAuthRepository = this.owner;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(satAuthRepository, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "error");
        Intrinsics.checkNotNullParameter(th, "<this>");
        Single<ProfileProviderData> result = null;
        if (th instanceof VKApiExecutionException) {
            VKApiExecutionException vKApiExecutionException = (VKApiExecutionException) th;
            // For example, code 100 with message "invalid SAT" recovers, while code 5 with the
            // same message, or code 100 with a null message, stays an error.
            if (vKApiExecutionException.getCode() == 100) {
                String message = vKApiExecutionException.getErrorMsg();
                if (message != null && StringsKt.contains(message, "SAT", false)) {
                    result = satAuthRepository.createSATSingle(true);
                    return result;
                }
            }
        }
        Supplier errorSupplier = Functions.justSupplier(th);
        return new SingleError<>(errorSupplier);
    }
}
