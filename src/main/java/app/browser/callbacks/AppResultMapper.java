/*
 * Maps an AppRequestResult.Info to whatever VkBrowserView.c returns for it, passing along the JS
 * method and application captured at construction so a stream can continue with that value.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.api.request.app.AppRequestResult;

import io.reactivex.rxjava3.functions.Function;

public final class AppResultMapper implements Function {
    public final VkBrowserView browserView;
    public final JsApiMethodType method;
    public final WebApiApplication app;

    public AppResultMapper(VkBrowserView vkBrowserView, JsApiMethodType jsApiMethodType, WebApiApplication webApiApplication) {
        this.browserView = vkBrowserView;
        this.method = jsApiMethodType;
        this.app = webApiApplication;
    }

    @Override
    public final Object apply(Object obj) {
        VkBrowserView vkBrowserView = this.browserView;
        JsApiMethodType jsApiMethodType = this.method;
        WebApiApplication webApiApplication = this.app;
        // Any input that is not an AppRequestResult.Info fails here with ClassCastException; only
        // its payload is handed on.
        AppRequestResult.Info info = (AppRequestResult.Info) obj;
        return vkBrowserView.c(jsApiMethodType, webApiApplication, info.payload);
    }
}
