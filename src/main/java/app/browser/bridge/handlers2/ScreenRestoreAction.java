package app.browser.bridge.handlers2;

import com.vk.core.util.Screen;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action for ScreenRestoreHandler. It passes false to Screen.m for the fragment's activity and is
 * a no-op when that activity is null.
 */
public final class ScreenRestoreAction implements m.c.a.d.a {
    public final ScreenRestoreHandler screenRestoreHandler;

    @Override
    public final void run() {
        ScreenRestoreHandler screenRestoreHandler = this.screenRestoreHandler;
        Intrinsics.checkNotNullParameter(screenRestoreHandler, "this$0");
        h.o.b.d activity = screenRestoreHandler.fragment.z1();
        if (activity != null) {
            Screen.m(activity, false);
        }
    }

    public ScreenRestoreAction(ScreenRestoreHandler screenRestoreHandler) {
        super();
        this.screenRestoreHandler = screenRestoreHandler;
    }
}
