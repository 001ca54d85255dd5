/*
 * Holds checkout settings: two money endpoints, a mocked user and a test-merchant flag. The
 * constructor builds a CheckoutApi from the endpoints. The config and both nested types compare,
 * hash and print by value. checkoutApi is derived, so it takes no part in equals, hashCode or
 * toString.
 */
package app.sdk.superapp.api.internal.requests.checkout;

import com.vk.dto.common.id.UserId;

import vk.pay.api.CheckoutApi;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutConfig {
    public final Endpoints endpoints;
    public final CheckoutApi checkoutApi;
    public final MockedUser mockedUser;
    /**
     * This flag can change after construction, and it feeds equals and hashCode.
     */
    public boolean useTestMerchant;

    public CheckoutConfig(Endpoints endpoints, MockedUser mockedUser, boolean useTestMerchant) {
        this.endpoints = endpoints;
        this.mockedUser = mockedUser;
        this.useTestMerchant = useTestMerchant;
        // checkoutApi is created once from the endpoints given here and is not rebuilt later.
        this.checkoutApi = new CheckoutApi(endpoints);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckoutConfig)) {
            return false;
        }
        CheckoutConfig that = (CheckoutConfig) other;
        // areEqual treats two nulls as equal, so equality tolerates null endpoints or a null
        // mocked user.
        if (!Intrinsics.areEqual(this.endpoints, that.endpoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mockedUser, that.mockedUser)) {
            return false;
        }
        if (this.useTestMerchant == that.useTestMerchant) {
            return true;
        }
        return false;
    }

    /**
     * The hash is (endpoints hash * 31 + mockedUser hash) * 31, plus 1 when useTestMerchant is
     * true or 0 when false; for example, hashes 2 and 3 with the flag set give (2*31+3)*31+1 =
     * 2016.
     */
    public int hashCode() {
        int result = this.endpoints.hashCode();
        int result2 = (this.mockedUser.hashCode() + (result * 31)) * 31;
        boolean z = this.useTestMerchant;
        int i2 = 1;
        if (!z) {
            i2 = z ? 1 : 0;
        }
        return i2 + result2;
    }

    /**
     * Prints the three compared fields in declaration order, each nested value through its own
     * toString.
     */
    public String toString() {
        Endpoints endpoints2 = this.endpoints;
        MockedUser mockedUser2 = this.mockedUser;
        boolean z = this.useTestMerchant;
        StringBuilder sb = new StringBuilder();
        sb.append("WelleZaCheckoutApiConfig(endpoints=");
        sb.append(endpoints2);
        sb.append(", mockedUser=");
        sb.append(mockedUser2);
        sb.append(", useTestMerchant=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A pair of money endpoint strings; the signature endpoint may be null and then adds 0 to the
     * hash.
     */
    public static final class Endpoints {
        public final String mailMoneyApiEndpoint;
        public final String mailMoneySignatureEndpoint;

        public Endpoints(String mailMoneyApiEndpoint, String mailMoneySignatureEndpoint) {
            this.mailMoneyApiEndpoint = mailMoneyApiEndpoint;
            this.mailMoneySignatureEndpoint = mailMoneySignatureEndpoint;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Endpoints)) {
                return false;
            }
            Endpoints that = (Endpoints) other;
            if (!Intrinsics.areEqual(this.mailMoneyApiEndpoint, that.mailMoneyApiEndpoint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mailMoneySignatureEndpoint, that.mailMoneySignatureEndpoint)) {
                return false;
            }
            return true;
        }

        /**
         * The hash is the API endpoint hash * 31 plus the signature endpoint hash, or plus 0 when
         * that endpoint is null.
         */
        public int hashCode() {
            int result = this.mailMoneyApiEndpoint.hashCode();
            String str = this.mailMoneySignatureEndpoint;
            return (result * 31) + (str == null ? 0 : str.hashCode());
        }

        public String toString() {
            String str = this.mailMoneyApiEndpoint;
            String str2 = this.mailMoneySignatureEndpoint;
            StringBuilder sb = new StringBuilder();
            sb.append("Endpoints(mailMoneyApiEndpoint=");
            sb.append(str);
            sb.append(", mailMoneySignatureEndpoint=");
            sb.append(str2);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * A user id with a useMock flag, compared and hashed by both.
     */
    public static final class MockedUser {
        public final UserId vkId;
        public final boolean useMock;

        public MockedUser(UserId vkId, boolean useMock) {
            this.vkId = vkId;
            this.useMock = useMock;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MockedUser)) {
                return false;
            }
            MockedUser that = (MockedUser) other;
            if (!Intrinsics.areEqual(this.vkId, that.vkId)) {
                return false;
            }
            if (this.useMock == that.useMock) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // The hash is the vkId hash * 31 plus 1 when useMock is true or 0 when false; for
            // example, an id hash of 10 with the flag off gives 310.
            int result = this.vkId.hashCode() * 31;
            boolean z = this.useMock;
            int i2 = 1;
            if (!z) {
                i2 = z ? 1 : 0;
            }
            return result + i2;
        }

        public String toString() {
            UserId userId = this.vkId;
            boolean z = this.useMock;
            return "MockedUser(vkId=" + userId + ", useMock=" + z + ")";
        }
    }
}
