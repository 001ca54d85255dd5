package app.welleza.checkout.feature.card;

import app.ui.animation.height.PayMethodConfirmationPresenter;

/**
 * Логика экрана Confirmation для оплаты с карты
 */
public interface CardConfirmationPresenter extends PayMethodConfirmationPresenter {


}
