/*
 * Empty marker type; StatusPresenter casts its instances to CheckoutStatusFragment.
 */
package checkout.status;

public interface StatusHost {

}
