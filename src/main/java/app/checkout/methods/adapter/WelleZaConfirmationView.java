package app.checkout.methods.adapter;

import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;
import com.vk.superapp.welleza.checkout.data.model.Card;

import app.ui.animation.height.PayMethodConfirmationPresenter;

/**
 * Screen for choosing a saved card or adding a new one, with a progress indicator while loading.
 */
public interface WelleZaConfirmationView extends PayMethodConfirmationPresenter {
    void showProgress();

    void hideProgress();

    void selectCard(Card card);

    void addNewCard();

    void setCardForm(VkCardForm.CardData dataToSave);

    // The new-card form's state after each change (the wallet confirmation's form row).
    void setCardForm(VkCardForm.CardState state);
}
