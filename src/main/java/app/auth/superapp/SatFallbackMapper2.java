/*
 * Error handler for a SatAuthRepository stream. A VKApiExecutionException with code 100 whose
 * message contains "SAT" starts a new SAT single through createSATSingle(true). That single is
 * then flatMapped through SatFallbackMapper along with the original error. Every other error is
 * passed on unchanged as a failed Single.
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

public final class SatFallbackMapper2 implements Function {
    public final SatAuthRepository owner;

    public SatFallbackMapper2(SatAuthRepository satAuthRepository) {
        this.owner = satAuthRepository;
    }

    @Override
    public final Object apply(Object obj) {
        SatAuthRepository satAuthRepository = this.owner;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(satAuthRepository, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "error");
        Intrinsics.checkNotNullParameter(th, "<this>");
        Single result = null;
        if (th instanceof VKApiExecutionException) {
            VKApiExecutionException vKApiExecutionException = (VKApiExecutionException) th;
            if (vKApiExecutionException.getCode() == 100) {
                String message = vKApiExecutionException.getErrorMsg();
                // The match is case-sensitive, so "bad SAT" matches and "bad sat" does not; a null
                // message never matches.
                if (message != null && StringsKt.contains(message, "SAT", false)) {
                    result = satAuthRepository.createSATSingle(true).flatMap(new SatFallbackMapper(satAuthRepository, th));
                    return result;
                }
            }
        }
        // justSupplier hands the same Throwable to every subscriber of the failed Single.
        Supplier errorSupplier = Functions.justSupplier(th);
        return new SingleError<>(errorSupplier);
    }
}
