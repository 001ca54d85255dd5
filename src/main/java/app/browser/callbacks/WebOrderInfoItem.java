/*
 * Wraps a PurchaseOrder as a ScrollState whose priority is the order id. It is ready only when the
 * order's status was LOADED at construction. Both values are copied once, so isReady reports the
 * status seen then.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.Status;

import app.launch.model.PurchaseOrder;
import kotlin.jvm.internal.Intrinsics;

public final class WebOrderInfoItem implements ScrollState {
    public final PurchaseOrder webOrderInfo;
    public final int orderId;
    public final boolean loaded;

    public WebOrderInfoItem(PurchaseOrder webOrderInfo) {
        Intrinsics.checkNotNullParameter(webOrderInfo, "webOrderInfo");
        this.webOrderInfo = webOrderInfo;
        this.orderId = webOrderInfo.orderId;
        this.loaded = webOrderInfo.status == Status.LOADED;
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public int getPriority() {
        return orderId;
    }
}
