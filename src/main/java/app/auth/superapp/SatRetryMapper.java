package app.auth.superapp;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import m.c.a.b.r_2;
import m.c.a.d.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for the profile stream. Only this error shape triggers a forced reload through
 * loadProfile(true). Every other throwable is passed on unchanged.
 */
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
        r_2<ProfileProviderData> result = null;
        // The gate requires three things: a VKApiExecutionException, e() equal to 100, and a
        // non-null message that passes the "SAT" check.
        if (th instanceof VKApiExecutionException) {
            VKApiExecutionException vKApiExecutionException = (VKApiExecutionException) th;
            if (vKApiExecutionException.e() == 100) {
                String message = vKApiExecutionException.g();
                if (message != null && o.o.a.d(message, "SAT", false, 2)) {
                    result = satAuthRepository.loadProfile(true);
                    return result;
                }
            }
        }
        // Any other throwable, including a matching exception with a null message, is wrapped and
        // returned rather than retried.
        m.c.a.e.b.a.j_2 errorSupplier = new m.c.a.e.b.a.j_2<>(th);
        return new m.c.a.e.e.e.i_2<>(errorSupplier);
    }
}
