package app.welleza.checkout.feature.card;

import app.ui.animation.height.PayMethodConfirmationView;

/**
 * Представление окна с оплатой картой
 */
public interface CardConfirmationView extends PayMethodConfirmationView<CardConfirmationPresenter> {
}
