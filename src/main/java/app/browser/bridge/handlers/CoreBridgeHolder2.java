/*
 * Keeps a reference to the core JavaScript bridge, checked non-null when built, and defines
 * OrderInfo, a small value type made of a type string, an item string and an integer order id.
 * OrderInfo's constructor takes a mask that can force the id to its default. Its equals, hashCode
 * and toString all read the same three fields.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import kotlin.jvm.internal.Intrinsics;

public final class CoreBridgeHolder2 {
    public final JsVkBrowserCoreBridge bridge;

    public CoreBridgeHolder2(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "bridge");
        this.bridge = jsVkBrowserCoreBridge;
    }

    public static final class OrderInfo {
        public final String type;
        public final String item;
        /**
         * Unlike the other two fields this one is mutable, and equals and hashCode both read it,
         * so changing it alters both results.
         */
        public int orderId;

        // Bit 4 of defaultsMask means the order id was omitted and defaults to 0
        public OrderInfo(String type, String item, int orderId, int defaultsMask) {
            int resolvedOrderId;
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(item, "item");
            // Mask 4 with orderId 7 stores 0; mask 0 with orderId 7 stores 7.
            if ((defaultsMask & 4) != 0) {
                resolvedOrderId = 0;
            } else {
                resolvedOrderId = orderId;
            }
            this.type = type;
            this.item = item;
            this.orderId = resolvedOrderId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrderInfo)) {
                return false;
            }
            OrderInfo orderInfo = (OrderInfo) obj;
            if (!Intrinsics.areEqual(this.type, orderInfo.type) || !Intrinsics.areEqual(this.item, orderInfo.item) || this.orderId != orderInfo.orderId) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int typeHash = this.type.hashCode() * 31;
            // For type "a" (hash 97), item "b" (hash 98) and orderId 5: 97*31 = 3007, plus 98 is
            // 3105, times 31 is 96255, plus 5 gives 96260.
            return (this.item.hashCode() + typeHash) * 31 + this.orderId;
        }

        public String toString() {
            String type = this.type;
            String item = this.item;
            int orderId = this.orderId;
            StringBuilder builder = new StringBuilder();
            builder.append("OrderInfo(type=").append(type).append(", item=").append(item).append(", orderId=");
            builder.append(orderId);
            builder.append(")");
            return builder.toString();
        }
    }
}
