/*
 * Maps the current flashlight state to a Single that applies the requested on or off state. Only
 * the case of a torch already off with an off request skips the permission prompt; every other
 * case asks for camera permission on the main thread and then hands off to
 * TorchPermissionFunction.
 */
package app.browser.webview;

import android.app.Activity;

import com.vk.superapp.browser.internal.utils.FlashlightUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

public final class TorchEnableFunction implements Function<Boolean, Single<FlashlightUtils.EnableFlashlightResult>> {
    public final boolean enable;
    public final Activity activity;

    public TorchEnableFunction(boolean enable, Activity activity) {
        this.enable = enable;
        this.activity = activity;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Single<FlashlightUtils.EnableFlashlightResult> apply(Boolean value) {
        Single<FlashlightUtils.EnableFlashlightResult> result;
        boolean enable = this.enable;
        Activity activity = this.activity;
        Boolean flashlightEnabled = value;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullExpressionValue(flashlightEnabled, "flashlightEnabled");
        // For example, state false with enable false returns SUCCESS immediately. State true with
        // enable false, or any request with enable true, goes through the permission request.
        if (!flashlightEnabled.booleanValue() && !enable) {
            return new SingleJust<>(FlashlightUtils.EnableFlashlightResult.SUCCESS);
        }
        CameraPermissionRequester requester = new CameraPermissionRequester(activity);
        // subscribeOn(mainThread) runs CameraPermissionRequester, and so the prompt, on the UI
        // thread regardless of the caller's scheduler.
        Single<Boolean> permissionRequest = new SingleCreate<>(requester).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(permissionRequest, "create<Boolean> { emitte\u2026dSchedulers.mainThread())");
        result = permissionRequest.flatMap(new TorchPermissionFunction(enable));
        Intrinsics.checkNotNullExpressionValue(result, "checkAndRequestPermissio\u2026          }\n            }");
        return result;
    }
}
