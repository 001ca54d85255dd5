/*
 * Creates a purchase order for an app item through orders.createOrder and wraps the response
 * object in a PurchaseOrder.
 */
package app.api.request.app;

import app.launch.model.PurchaseOrder;
import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateOrderRequest extends ApiRequest {
    public CreateOrderRequest(long appId, String itemId, Integer orderId) {
        super("orders.createOrder");
        putLong("app_id", appId);
        putRawString("item_id", itemId);
        // order_id is included only when orderId is non-null; otherwise the call carries just the
        // app and the item.
        if (orderId != null) {
            putInt("order_id", orderId.intValue());
        }
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        return new PurchaseOrder(response);
    }
}
