package app.browser.webview;

import android.app.Activity;

import com.my.mygamesapp.R;
import com.vk.permission.PermissionHelper;
import com.vk.superapp.browser.internal.utils.FlashlightUtils$checkAndRequestPermissions$1$1;
import com.vk.superapp.browser.internal.utils.FlashlightUtils$checkAndRequestPermissions$1$2;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits whether the camera permission is available, asking the user through PermissionHelper when
 * needed.
 */
public final class CameraPermissionRequester implements SingleOnSubscribe<Boolean> {
    public final Activity activity;

    public CameraPermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @Override // io.reactivex.rxjava3.core.SingleOnSubscribe
    public final void subscribe(SingleEmitter<Boolean> singleEmitter) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        SingleCreate.Emitter emitter = (SingleCreate.Emitter) singleEmitter;
        // A disposed emitter gets nothing, and no prompt is shown.
        if (!emitter.isDisposed()) {
            // A finishing or destroyed activity yields false at once, without attempting a prompt.
            if (activity.isFinishing() || activity.isDestroyed()) {
                emitter.onSuccess(Boolean.FALSE);
                return;
            }
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            String[] permissions = PermissionHelper.cameraPermissions;
            FlashlightUtils$checkAndRequestPermissions$1$1 onGranted = new FlashlightUtils$checkAndRequestPermissions$1$1(emitter);
            // The same string resource is passed for both text arguments. Both callbacks complete
            // the single emitter.
            permissionHelper.requestPermissions(activity, permissions, R.string.vk_permissions_camera_flashlight, R.string.vk_permissions_camera_flashlight, onGranted, new FlashlightUtils$checkAndRequestPermissions$1$2(emitter));
        }
    }
}
