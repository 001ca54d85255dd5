package app.checkout.response.pay;

import com.vk.superapp.api.dto.checkout.model.WelleZaWallet;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import org.json.JSONException;
import org.json.JSONObject;

import vk.pay.api.model.VkCardBindList;

/**
 * Answer of the pay-methods call: the bound cards, the wallet (null when the user has none) and
 * the title of the checkout.
 */
public final class PayMethodsResponse extends VkCheckoutResponse {
    public final VkCardBindList cardBindList;
    public final WelleZaWallet wallet;
    public final String title;

    public PayMethodsResponse(JSONObject json) throws JSONException {
        super(json);
        this.cardBindList = new VkCardBindList(json.optJSONArray("card_bind_list"));
        JSONObject wallet = json.optJSONObject("wallet");
        this.wallet = wallet == null ? null : new WelleZaWallet(wallet);
        this.title = json.optString("title");
    }
}
