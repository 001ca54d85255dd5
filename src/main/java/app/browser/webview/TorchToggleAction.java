/*
 * Switches the torch on or off through the shared static FlashlightUtils.camera and
 * previewTexture, opening the legacy Camera with a preview when needed. Any path that ends without
 * a camera throws an Exception, which fails the Completable built in TorchPermissionFunction.
 */
package app.browser.webview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.vk.superapp.browser.internal.utils.FlashlightUtils;
import com.vk.superapp.core.utils.WebLogger;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class TorchToggleAction implements Action {
    public final boolean enable;

    public TorchToggleAction(boolean enable) {
        this.enable = enable;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() throws Exception {
        // Turning on is skipped entirely when the held camera already reports "torch" mode.
        if (this.enable) {
            Camera camera = FlashlightUtils.camera;
            String torchMode = "torch";
            if (camera == null ? true : !Intrinsics.areEqual(camera.getParameters().getFlashMode(), torchMode)) {
                try {
                    FlashlightUtils.camera = Camera.open();
                    // A preview target is needed before startPreview, so a SurfaceTexture is
                    // created and stored in FlashlightUtils so it can be released later.
                    SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                    FlashlightUtils.previewTexture = surfaceTexture;
                    Camera previewCamera = FlashlightUtils.camera;
                    if (previewCamera != null) {
                        previewCamera.setPreviewTexture(surfaceTexture);
                    }
                    Camera startedCamera = FlashlightUtils.camera;
                    if (startedCamera != null) {
                        startedCamera.startPreview();
                    }
                } catch (Throwable error) {
                    WebLogger.INSTANCE.error("error: " + error);
                }
                Camera torchCamera = FlashlightUtils.camera;
                if (torchCamera != null) {
                    Camera.Parameters parameters = torchCamera.getParameters();
                    parameters.setFlashMode(torchMode);
                    torchCamera.setParameters(parameters);
                    return;
                }
                // Reached when Camera.open threw or returned null, leaving no camera to set the
                // torch on.
                throw new Exception();
            }
        } else {
            // The camera is opened here too if needed, so the flash can be switched off explicitly
            if (FlashlightUtils.camera == null) {
                try {
                    FlashlightUtils.camera = Camera.open();
                    SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                    FlashlightUtils.previewTexture = surfaceTexture;
                    Camera previewCamera = FlashlightUtils.camera;
                    if (previewCamera != null) {
                        previewCamera.setPreviewTexture(surfaceTexture);
                    }
                    Camera startedCamera = FlashlightUtils.camera;
                    if (startedCamera != null) {
                        startedCamera.startPreview();
                    }
                } catch (Throwable error) {
                    WebLogger.INSTANCE.error("error: " + error);
                }
            }
            // Turning off sets flash mode "off", stops the preview, releases the camera and
            // texture, and clears both shared fields, so a later on request opens a fresh camera.
            Camera offCamera = FlashlightUtils.camera;
            if (offCamera != null) {
                Camera.Parameters offParameters = offCamera.getParameters();
                offParameters.setFlashMode("off");
                offCamera.setParameters(offParameters);
                Camera cameraToStop = FlashlightUtils.camera;
                if (cameraToStop != null) {
                    cameraToStop.stopPreview();
                }
                Camera cameraToRelease = FlashlightUtils.camera;
                if (cameraToRelease != null) {
                    cameraToRelease.release();
                }
                FlashlightUtils.camera = null;
                SurfaceTexture textureToRelease = FlashlightUtils.previewTexture;
                if (textureToRelease != null) {
                    textureToRelease.release();
                }
                FlashlightUtils.previewTexture = null;
                return;
            }
            // Reached only when no camera could be opened to turn off.
            throw new Exception();
        }
    }
}
