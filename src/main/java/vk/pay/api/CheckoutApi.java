/*
 * Builds every checkout call URL once, from the config's money API endpoint. At most one trailing
 * slash is cut from that endpoint to form a base, and each field is the base plus its own fixed
 * path, so no URL ends up with a doubled slash between base and path.
 */
package vk.pay.api;

import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;

/**
 * The URLs of the checkout calls, each a path under the config's money API endpoint.
 */
public final class CheckoutApi {
    public final String payMethodsEndpoint;
    public final String bindCardEndpoint;
    public final String authorizedPayEndpoint;
    public final String pinVerifyEndpoint;
    public final String transactionStatusEndpoint;
    public final String payOperationEndpoint;
    public final String pinSetUrl;
    public final String forgotPinUrl;
    public final String forgotPinInfoUrl;
    public final String forgotPinResetUrl;

    public CheckoutApi(CheckoutConfig.Endpoints endpoints) {
        // Only a single trailing slash is removed: "x/api/" gives "x/api", so the pay methods URL
        // becomes "x/api/pay_methods"; "x/api" is used unchanged.
        String base = endpoints.mailMoneyApiEndpoint.endsWith("/")
                ? endpoints.mailMoneyApiEndpoint.substring(0, endpoints.mailMoneyApiEndpoint.length() - 1)
                : endpoints.mailMoneyApiEndpoint;
        this.payMethodsEndpoint = base + "/pay_methods";
        this.bindCardEndpoint = base + "/bind_card";
        this.authorizedPayEndpoint = base + "/authorized_pay";
        this.pinVerifyEndpoint = base + "/pin_verify";
        this.transactionStatusEndpoint = base + "/transaction_status";
        this.payOperationEndpoint = base + "/pay_operation";
        this.pinSetUrl = base + "/pin_set";
        this.forgotPinUrl = base + "/pin_forgot";
        this.forgotPinInfoUrl = base + "/pin_forgot_info";
        this.forgotPinResetUrl = base + "/pin_forgot_reset";
    }
}
