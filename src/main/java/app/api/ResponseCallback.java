package app.api;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.io.IOException;

import q.e0;
import q.g0;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseCallback implements q.g_2 {

    public final m.c.a.b.l_2<String> emitter;

    public ResponseCallback(m.c.a.b.l_2<String> emitter) {
        this.emitter = emitter;
    }

    /**
     * The body text is emitted first and completion second, so subscribers see the value before
     * onComplete.
     */
    @Override
    public void a(q.f call, e0 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        try {
            m.c.a.b.l_2<String> localEmitter = this.emitter;
            g0 body = response.h;
            // A missing body throws here, and the catch turns that into an error on the emitter.
            Intrinsics.checkNotNull(body);

            String responseText = body.v();

            ((ObservableCreate.CreateEmitter) localEmitter).d(responseText);

            ((ObservableCreate.CreateEmitter) this.emitter).a();
        } catch (Throwable error) {
            // When b returns false the error goes to m.c.a.g.a.b0 rather than being dropped.
            if (!((ObservableCreate.CreateEmitter) this.emitter).b(error)) {
                m.c.a.g.a.b0(error);
            }
        }
    }

    @Override
    public void b(q.f call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");

        // Network failures follow the same error path as failures while reading the body.
        if (!((ObservableCreate.CreateEmitter) emitter).b(e)) {
            m.c.a.g.a.b0(e);
        }
    }
}
