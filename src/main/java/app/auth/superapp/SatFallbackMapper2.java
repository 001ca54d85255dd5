package app.auth.superapp;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import m.c.a.b.r_2;
import m.c.a.d.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the same gate as SatRetryMapper. The reload is further chained with a SatFallbackMapper
 * that keeps the original error th.
 */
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
        r_2 result = null;
        if (th instanceof VKApiExecutionException) {
            VKApiExecutionException vKApiExecutionException = (VKApiExecutionException) th;
            if (vKApiExecutionException.e() == 100) {
                String message = vKApiExecutionException.g();
                if (message != null && o.o.a.d(message, "SAT", false, 2)) {
                    // The original throwable travels with the reload, so it stays available if the
                    // retry fails as well.
                    result = satAuthRepository.loadProfile(true).j(new SatFallbackMapper(satAuthRepository, th));
                    return result;
                }
            }
        }
        // Errors that don't match the gate are wrapped and returned without a reload.
        m.c.a.e.b.a.j_2 errorSupplier = new m.c.a.e.b.a.j_2<>(th);
        return new m.c.a.e.e.e.i_2<>(errorSupplier);
    }
}
