/*
 * Answers FLASH_GET_INFO by combining whether the device has camera-flash hardware with the
 * Boolean it receives, and sends {"is_available", "level"} to the web app as a success.
 */
package app.browser.callbacks;

import com.vk.superapp.SuperappBrowserCore;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.FlashlightUtils;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.view.BrowserPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Consumer;

public final class FlashlightInfoConsumer implements Consumer<Boolean> {
    public final VkBrowserView browserView;

    public FlashlightInfoConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public void accept(Boolean isFlashlightEnabled) throws JSONException {
        VkBrowserView vkBrowserView = this.browserView;
        FlashlightUtils flashlightUtils = FlashlightUtils.INSTANCE;
        SuperappBrowserCore superappBrowserCore = SuperappBrowserCore.INSTANCE;
        boolean hasSystemFeature = superappBrowserCore.getApp().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
        double level = 0.0;
        // Level is 1.0 only when both hold: flash hardware present and input true gives 1.0, while
        // input true without hardware, or hardware with input false, gives 0.0. Because &&
        // short-circuits, a null Boolean throws NullPointerException on unboxing only on devices
        // with flash hardware.
        int state = (hasSystemFeature && isFlashlightEnabled) ? 1 : 0;
        if (state == 1) {
            level = 1.0d;
        }
        // is_available reports only the hardware feature, not whether the light is currently on.
        JSONObject result = new JSONObject().put("is_available", hasSystemFeature).put("level", level);
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        JsApiMethodType jsApiMethodType = JsApiMethodType.FLASH_GET_INFO;
        browserPresenter.sendSuccess(jsApiMethodType, result);
    }
}
