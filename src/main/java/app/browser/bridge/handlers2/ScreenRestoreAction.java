package app.browser.bridge.handlers2;

import com.vk.core.util.Screen;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;
import androidx.fragment.app.FragmentActivity;

/**
 * Action for ScreenRestoreHandler. It passes false to Screen.keepScreenOn for the fragment's activity and is
 * a no-op when that activity is null.
 */
public final class ScreenRestoreAction implements Action {
    public final ScreenRestoreHandler screenRestoreHandler;

    @Override
    public final void run() {
        ScreenRestoreHandler screenRestoreHandler = this.screenRestoreHandler;
        Intrinsics.checkNotNullParameter(screenRestoreHandler, "this$0");
        FragmentActivity activity = screenRestoreHandler.fragment.getActivity();
        if (activity != null) {
            Screen.keepScreenOn(activity, false);
        }
    }

    public ScreenRestoreAction(ScreenRestoreHandler screenRestoreHandler) {
        super();
        this.screenRestoreHandler = screenRestoreHandler;
    }
}
