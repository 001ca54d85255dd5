/*
 * Turns the camera-permission answer into a flashlight result. When permission is granted, it runs
 * TorchToggleAction on FlashlightUtils.singleScheduler and emits SUCCESS only after that action
 * completes; otherwise it emits NO_PERMISSIONS without touching the camera.
 */
package app.browser.webview;

import com.vk.superapp.browser.internal.utils.FlashlightUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

public final class TorchPermissionFunction implements Function<Boolean, Single<FlashlightUtils.EnableFlashlightResult>> {
    public final boolean enable;

    public TorchPermissionFunction(boolean enable) {
        this.enable = enable;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Single<FlashlightUtils.EnableFlashlightResult> apply(Boolean value) {
        Single<FlashlightUtils.EnableFlashlightResult> result;
        boolean enable = this.enable;
        Boolean permissionsGranted = value;
        Intrinsics.checkNotNullExpressionValue(permissionsGranted, "permissionsGranted");
        if (permissionsGranted.booleanValue()) {
            TorchToggleAction toggleAction = new TorchToggleAction(enable);
            Completable toggle = new CompletableFromAction(toggleAction).subscribeOn(FlashlightUtils.singleScheduler);
            Intrinsics.checkNotNullExpressionValue(toggle, "fromAction {\n           \u2026scribeOn(singleScheduler)");
            SingleJust<FlashlightUtils.EnableFlashlightResult> success = new SingleJust<>(FlashlightUtils.EnableFlashlightResult.SUCCESS);
            // SingleDelayWithCompletable subscribes to the SUCCESS single only after toggle
            // completes. An exception from TorchToggleAction therefore reaches the subscriber as
            // an error instead of SUCCESS.
            result = new SingleDelayWithCompletable<>(success, toggle);
        } else {
            // A denial never touches the camera.
            result = new SingleJust<>(FlashlightUtils.EnableFlashlightResult.NO_PERMISSIONS);
        }
        return result;
    }
}
