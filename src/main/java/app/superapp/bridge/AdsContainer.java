package app.superapp.bridge;

/**
 * The values the ad requests read through ServiceLocator.container: the buyer id of the ad network's bidding, which
 * nothing sets (null, so the request goes without it).
 */
public final class AdsContainer {
    public final BuyerInfo buyerInfo = new BuyerInfo();

    public static final class BuyerInfo {
        public String buyerUid;
    }
}
