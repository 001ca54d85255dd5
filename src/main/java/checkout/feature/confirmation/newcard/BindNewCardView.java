/*
 * A view contract for binding a new card. It shows the card form's current state and switches a
 * loading indicator on or off.
 */
package checkout.feature.confirmation.newcard;

import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;

import app.ui.animation.height.PayMethodConfirmationPresenter;

public interface BindNewCardView extends PayMethodConfirmationPresenter {
    void setCardForm(VkCardForm.CardState cardState);

    void setLoading(boolean loading);
}
