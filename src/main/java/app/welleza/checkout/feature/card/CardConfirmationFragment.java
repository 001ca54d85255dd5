/*
 * Confirmation screen for paying with a linked card. It builds a CardConfirmationPresenterImpl
 * from the Card data and the shared checkout router, and passes back presses to that presenter.
 */
package app.welleza.checkout.feature.card;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.data.model.Card;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;
import com.vk.superapp.welleza.checkout.feature.confirmation.base.PayMethodConfirmationFragment;

import app.sdk.superapp.welleza.checkout.common.TimerCallbacks;
import app.ui.animation.height.PayMethodConfirmationPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Фрагмент экрана оплаты картой
 */
public final class CardConfirmationFragment extends PayMethodConfirmationFragment implements CardConfirmationView, TimerCallbacks {

    public static final int REQUEST_CODE;

    @Override
    public String getFragmentTag() {
        // CardStatusConsumer passes this same string as the tag when it opens the transaction
        // status screen.
        return "CardConfirmationFragment";
    }

    @Override
    public PayMethodConfirmationPresenter createPresenter(final PayMethodData payMethodData) {
        // Data that is not a Card fails this cast; a null passes the cast and is rejected by the
        // check below.
        final Card card = (Card) payMethodData;
        Intrinsics.checkNotNullParameter(card, "payMethodData");
        // Null is passed for the interactor together with mask 4, so the presenter uses
        // CheckoutUtils.checkoutComponent instead.
        return new CardConfirmationPresenterImpl(
                this, card, null, WelleZaCheckout.Companion.getRouter(), 4
        );
    }

    @Override
    public boolean onBackPressed() {
        final CardConfirmationPresenter cardConfirmationPresenter = (CardConfirmationPresenter) presenter;
        // With no presenter the press counts as handled; with CardConfirmationPresenterImpl it is
        // handled too, because that presenter returns true.
        return cardConfirmationPresenter == null || cardConfirmationPresenter.onBackPressed();
    }

    static {
        REQUEST_CODE = 0;
    }

}
