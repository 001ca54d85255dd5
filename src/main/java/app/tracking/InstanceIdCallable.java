/*
 * Callable that, when called, returns MyTracker.getInstanceId for the context captured at
 * construction; a null context is detected only at call time.
 */
package app.tracking;

import android.content.Context;

import com.my.tracker.MyTracker;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class InstanceIdCallable implements Callable {

    public final Context context;

    public InstanceIdCallable(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        return MyTracker.getInstanceId(context);
    }
}
