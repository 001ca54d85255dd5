/*
 * Nests three immutable parameter holders for tracking hits. BaseParams carries a required code
 * with an optional httpRef and appId, and both RetargetingHitParams and ConversionHitParams wrap a
 * required BaseParams together with fields specific to their event. Each holder checks its
 * required fields for null in the constructor and leaves the rest nullable. Each also defines
 * equals and hashCode over all its fields, so equal parameter sets collide in hash-based
 * collections. Equality of the outer holders depends on BaseParams.equals for the nested value.
 */
package app.api;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public interface LoginConfirmationAuthPresenter {
    final class BaseParams {
        public final String code;
        public final String httpRef;
        public final Long appId;

        /**
         * Only code is required; httpRef and the boxed appId may be null.
         */
        public BaseParams(String code, String httpRef, Long appId) {
            Intrinsics.checkNotNullParameter(code, "code");
            this.code = code;
            this.httpRef = httpRef;
            this.appId = appId;
        }

        @Override
        public String toString() {
            String code = this.code;
            String httpRef = this.httpRef;
            Long appId = this.appId;
            // appId is appended by StringBuilder, so an absent appId prints as the text null.
            return MessageUtils.newBuilderFive("BasePixelParams(code=", code,
                                               ", httpRef=", httpRef,
                                               ", appId=").append(appId).append(")").toString();
        }

        @Override
        public int hashCode() {
            // The chain is code*31, plus httpRef (0 when null), times 31, plus appId (0 when
            // null). Code "a" with both optional fields null gives 97*31*31 = 93217.
            int result = this.code.hashCode() * 31;
            String httpRef = this.httpRef;
            int appIdHash = 0;
            int withHttpRef = (result + (httpRef == null ? 0 : httpRef.hashCode())) * 31;
            Long appId = this.appId;
            if (appId != null) {
                appIdHash = appId.hashCode();
            }
            return withHttpRef + appIdHash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BaseParams)) {
                return false;
            }
            BaseParams that = (BaseParams) other;
            // Comparison is by value and in field order, so two distinct Long objects holding the
            // same appId number count as equal.
            if (!Intrinsics.areEqual(this.code, that.code)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.httpRef, that.httpRef)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appId, that.appId)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Parameters of a retargeting hit: a base parameter set plus a required event name and an
     * optional target group, price list and product details.
     */
    final class RetargetingHitParams {
        public final BaseParams baseParams;
        public final String event;
        public final Long priceListId;
        public final String productsEvent;
        public final String productsParams;
        public final Long targetGroupId;

        /**
         * baseParams and event are required; targetGroupId, priceListId, productsEvent and
         * productsParams may each be null. Note that targetGroupId comes before priceListId in the
         * argument list.
         */
        public RetargetingHitParams(BaseParams baseParams, String event, Long targetGroupId, Long priceListId, String productsEvent, String productsParams) {
            Intrinsics.checkNotNullParameter(baseParams, "baseParams");
            Intrinsics.checkNotNullParameter(event, "event");
            this.baseParams = baseParams;
            this.event = event;
            this.targetGroupId = targetGroupId;
            this.priceListId = priceListId;
            this.productsEvent = productsEvent;
            this.productsParams = productsParams;
        }

        @Override
        public String toString() {
            BaseParams baseParams = this.baseParams;
            String event = this.event;
            Long targetGroupId = this.targetGroupId;
            Long priceListId = this.priceListId;
            String productsEvent = this.productsEvent;
            String productsParams = this.productsParams;
            // Fields up to productsEvent's label go through StringBuilder appends; the last two
            // string fields and the closing parenthesis are added by MessageUtils.appendFour.
            return MessageUtils.appendFour(new StringBuilder()
                                                       .append("RetargetingHitParams(baseParams=")
                                                       .append(baseParams)
                                                       .append(", event=")
                                                       .append(event)
                                                       .append(", targetGroupId=")
                                                       .append(targetGroupId)
                                                       .append(", priceListId=")
                                                       .append(priceListId)
                                                       .append(", productsEvent="), productsEvent, ", productsParams=", productsParams, ")");
        }

        @Override
        public int hashCode() {
            // The hash starts with baseParams*31, then MessageUtils.hashMix takes event, that
            // running value and the multiplier 31. After that each optional field adds its hash,
            // or 0 when null, before the next multiply by 31. productsParams is added last, with
            // no final multiply.
            int result = this.baseParams.hashCode() * 31;
            int productsParamsHash = 0;
            int withTargetGroup = (MessageUtils.hashMix(this.event, result, 31) + (this.targetGroupId == null ? 0 : this.targetGroupId.hashCode())) * 31;
            Long priceListId = this.priceListId;
            int withPriceList = (withTargetGroup + (priceListId == null ? 0 : priceListId.hashCode())) * 31;
            String productsEvent = this.productsEvent;
            int withProductsEvent = (withPriceList + (productsEvent == null ? 0 : productsEvent.hashCode())) * 31;
            String productsParams = this.productsParams;
            if (productsParams != null) {
                productsParamsHash = productsParams.hashCode();
            }
            return withProductsEvent + productsParamsHash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RetargetingHitParams)) {
                return false;
            }
            RetargetingHitParams that = (RetargetingHitParams) other;
            // baseParams is compared first through BaseParams.equals, so any difference in code,
            // httpRef or appId makes the hits unequal.
            if (!Intrinsics.areEqual(this.baseParams, that.baseParams)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.event, that.event)) {
                return false;
            }
            // An optional field counts as equal only when both sides are null or both hold equal
            // values.
            if (!Intrinsics.areEqual(this.targetGroupId, that.targetGroupId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.priceListId, that.priceListId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productsEvent, that.productsEvent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productsParams, that.productsParams)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Parameters of a conversion hit: a base parameter set plus an optional conversion event and
     * an optional Float value.
     */
    final class ConversionHitParams {
        public final BaseParams baseParams;
        public final String conversionEvent;
        public final Float conversionValue;

        /**
         * Only baseParams is checked, so a conversion hit may carry neither an event name nor a
         * value.
         */
        public ConversionHitParams(BaseParams baseParams, String conversionEvent, Float conversionValue) {
            Intrinsics.checkNotNullParameter(baseParams, "baseParams");
            this.baseParams = baseParams;
            this.conversionEvent = conversionEvent;
            this.conversionValue = conversionValue;
        }

        @Override
        public String toString() {
            BaseParams baseParams = this.baseParams;
            String conversionEvent = this.conversionEvent;
            Float conversionValue = this.conversionValue;
            // Plain string concatenation prints absent optional fields as null.
            return "ConversionHitParams(baseParams=" + baseParams + ", conversionEvent=" + conversionEvent + ", conversionValue=" + conversionValue + ")";
        }

        @Override
        public int hashCode() {
            // The same 31-chain applies: baseParams*31, plus conversionEvent (0 when null), times
            // 31, plus the Float hash of conversionValue (0 when null).
            int result = this.baseParams.hashCode() * 31;
            int valueHash = 0;
            int withEvent = (result + (this.conversionEvent == null ? 0 : this.conversionEvent.hashCode())) * 31;
            Float value = this.conversionValue;
            if (value != null) {
                valueHash = value.hashCode();
            }
            return withEvent + valueHash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConversionHitParams)) {
                return false;
            }
            ConversionHitParams that = (ConversionHitParams) other;
            // Checks baseParams, then conversionEvent, then conversionValue, returning false at
            // the first mismatch.
            if (!Intrinsics.areEqual(this.baseParams, that.baseParams)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.conversionEvent, that.conversionEvent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.conversionValue, that.conversionValue)) {
                return false;
            }
            return true;
        }
    }
}
