package sdk.vk.superapp.browser.internal.commands;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.my.mygamesapp.R;
import com.vk.permission.PermissionHelper;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.commands.OpenQrCameraAction;
import com.vk.superapp.browser.internal.commands.QrPermissionCallback;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.bridge.handlers2.BaseBridgeHandler;

/**
 * OPEN_CODE_READER (the page's RenteLixOpenCodeReader): with the camera permission
 * (OpenQrCameraAction) the router opens its code scanner (request 1000 compact, 1001 else);
 * refused, QrPermissionCallback answers USER_DENIED. The scanner is the router's: what it reads
 * goes back through the router, not through this handler.
 */
public final class QrHandler extends BaseBridgeHandler {
    public final Fragment fragment;
    /** Id the camera grant is published under (VkUiPermissionGranted): the app's id. */
    public final long requestId;
    /** Whether the page is shown compact (the scanner's request code tells the two apart). */
    public boolean isCompact;

    public QrHandler(Fragment fragment, long requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void handle(String s) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            if (bridge != null) {
                bridge.sendError(JsApiMethodType.OPEN_CODE_READER, VkAppsErrors.Client.UNKNOWN_ERROR);
            }
            return;
        }
        PermissionHelper.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                R.string.vk_permissions_camera, R.string.vk_permissions_camera,
                new OpenQrCameraAction(this), new QrPermissionCallback(this));
    }

    /** The camera is refused: the page hears USER_DENIED. */
    public void sendPermissionDenied() {
        if (bridge != null) {
            bridge.sendError(JsApiMethodType.OPEN_CODE_READER, VkAppsErrors.Client.USER_DENIED);
        }
    }
}
