package app.browser.bridge.handlers;

import androidx.fragment.app.FragmentActivity;

import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationInfo;

import app.account.anonymous.AccountSignedResponse;
import app.api.request.user.PhoneRequest;
import app.browser.view2.MiniAppView;
import app.browser.webview.stats.AppInfoHolder;
import app.screen.resolve.ApiRequest;
import app.sdk.superapp.bridge.auth.AuthInfo;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import welleza.checkout.CheckoutSuccess;

/**
 * The page's side of a pay form (PayFormAction's presenter): the app it is shown for, the form's
 * params, and the checkout it opens over the page's activity. The checkout's outcome answers
 * OPEN_PAY_FORM: {"status": true, "order_id"} once paid, USER_DENIED when it closed unpaid.
 */
public final class WellezaCheckoutDelegate {
    public final JsVkBrowserCoreBridge bridge;
    public final MiniAppView.AppState appState;

    public WellezaCheckoutDelegate(JsVkBrowserCoreBridge bridge, MiniAppView.AppState appState) {
        this.bridge = bridge;
        this.appState = appState;
    }

    /** The app the form is shown for. */
    public AppInfoHolder getAppInfo() {
        return appState.getAppInfo();
    }

    /**
     * The form's "params": {"amount", "merchant_id", "sign", "description", "order_id"}; a
     * JSONException when they are no object or lack the amount or merchant.
     */
    public PayForm parseParams(JSONObject json) throws JSONException {
        JSONObject params = json.getJSONObject("params");
        return new PayForm(params.getInt("amount"), params.getInt("merchant_id"), params.optString("sign"),
                params.optString("description"), params.optString("order_id", json.optString("app_id") + "_" + System.currentTimeMillis()));
    }

    /** A pay form ready to open. */
    public final class PayForm {
        public final int amount;
        public final int merchantId;
        public final String sign;
        public final String description;
        public final String orderId;

        PayForm(int amount, int merchantId, String sign, String description, String orderId) {
            this.amount = amount;
            this.merchantId = merchantId;
            this.sign = sign;
            this.description = description;
            this.orderId = orderId;
        }

        /**
         * Opens the checkout for the order over the page's activity, as the signed-in user with the
         * phone the server holds for the account (account.getPhone; the PIN restore shows it).
         */
        public void open(String appId, String action) {
            ApiRequest.toObservable(new PhoneRequest(appState.getAppId())).subscribe(
                    phone -> show(appId, ((AccountSignedResponse) phone).data), error -> show(appId, null));
        }

        private void show(String appId, String phone) {
            AuthInfo auth = ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).getAuth();
            WelleZaCheckoutConfig config = new WelleZaCheckoutConfig(new VkMerchantInfo(merchantId, sign, appId, description),
                    new VkCheckoutUserInfo(auth.userId, phone), new VkExtraPaymentOptions(), new PayVerificationInfo());
            WelleZaCheckout.open((FragmentActivity) appState.getView().getActivity(), orderId,
                    new VkTransactionInfo(amount, VkTransactionInfo.Currency.RUB), config, result -> {
                        if (result instanceof CheckoutSuccess) {
                            try {
                                bridge.sendSuccessEvent(JsApiMethodType.OPEN_PAY_FORM,
                                        new JSONObject().put("status", true).put("order_id", result.getOrderId()), null);
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        } else {
                            bridge.sendError(JsApiMethodType.OPEN_PAY_FORM, VkAppsErrors.Client.USER_DENIED);
                        }
                    });
        }
    }
}
