/*
 * Bridges a camera-permission prompt into an RxJava Single<Boolean> that emits true when the
 * permissions are granted and false otherwise. TorchEnableFunction subscribes to it on the main
 * thread before any flashlight change.
 */
package app.browser.webview;

import android.app.Activity;

import com.my.mygamesapp.R;
import com.vk.permission.PermissionHelper;

import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionRequester implements SingleOnSubscribe<Boolean> {
    public final Activity activity;

    public CameraPermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @Override // io.reactivex.rxjava3.core.SingleOnSubscribe
    public final void subscribe(SingleEmitter<Boolean> singleEmitter) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        SingleEmitter<Boolean> emitter = singleEmitter;
        // A disposed emitter gets no value and no prompt is shown.
        if (!emitter.isDisposed()) {
            // A finishing or destroyed activity cannot host a prompt, so it answers false at once.
            if (activity.isFinishing() || activity.isDestroyed()) {
                emitter.onSuccess(Boolean.FALSE);
                return;
            }
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            String[] permissions = PermissionHelper.cameraPermissions;
            Function0<Unit> onGranted = () -> {
                emitter.onSuccess(Boolean.TRUE);
                return Unit.INSTANCE;
            };
            // The list of denied permissions is ignored; any denial yields false.
            Function1<List<String>, Unit> onDenied = denied -> {
                emitter.onSuccess(Boolean.FALSE);
                return Unit.INSTANCE;
            };
            // The same string resource is passed for both message arguments.
            permissionHelper.requestPermissions(activity, permissions, R.string.vk_permissions_camera_flashlight, R.string.vk_permissions_camera_flashlight, onGranted, onDenied);
        }
    }
}
