/*
 * Reports whether the shared FlashlightUtils camera is open with flash mode "torch"; it returns
 * false when no camera is held.
 */
package app.browser.webview;

import android.hardware.Camera;

import com.vk.superapp.browser.internal.utils.FlashlightUtils;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class TorchStateCallable implements Callable<Boolean> {
    public static final TorchStateCallable INSTANCE = new TorchStateCallable();

    @Override // java.util.concurrent.Callable
    public Boolean call() {
        Camera camera = FlashlightUtils.camera;
        boolean torchOn = false;
        if (camera != null) {
            torchOn = Intrinsics.areEqual(camera.getParameters().getFlashMode(), "torch");
        }
        return torchOn;
    }
}
