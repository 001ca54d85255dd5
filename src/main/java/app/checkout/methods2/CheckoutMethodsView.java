/*
 * Actions the methods presenter offers its screen, plus the BackPressHandler lifecycle;
 * CheckoutMethodsPresenter implements it.
 */
package app.checkout.methods2;

import app.checkout.base.BackPressHandler;

import com.vk.superapp.welleza.checkout.data.model.PayMethodData;

public interface CheckoutMethodsView extends BackPressHandler {
    void addNewCard();
    void createWelleZaWallet();
    void deleteCard(PayMethodData card);
    /**
     * forceLoad goes straight to the interactor's getPayMethods; reload events pass true.
     */
    void loadMethods(boolean forceLoad);
    void selectMethod(PayMethodData payMethodData);
    void subscribeToEvents();
    /** Ends the running requests. */
    void release();
    /** The screen was created. */
    void onCreate();
}
