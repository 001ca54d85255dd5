package app.welleza.checkout.feature.card;

import com.vk.log.L;
import com.vk.superapp.welleza.checkout.data.model.Card;

import welleza.checkout.CheckoutUtils;
import app.checkout.ui.actions.CheckoutInteractor;
import app.sdk.superapp.welleza.checkout.data.repository.TrackPaymentStatus;
import app.sdk.superapp.welleza.checkout.feature.confirmation.base.BaseConfirmationPresenter;
import app.checkout.animation.CheckoutRouter;

import m.c.a.b.r_2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Окно подтверджения c логикой работы при получении данных об оплате
 */
public final class CardConfirmationPresenterImpl extends BaseConfirmationPresenter<Card, CheckoutRouter> implements CardConfirmationPresenter {

    public final m.c.a.c.a disposables;
    public final CardConfirmationView view;
    public final Card payMethodData;
    public final CheckoutRouter router;
    public final CheckoutInteractor repository;

    /**
     * Only bit 4 of mask is checked. Example: mask 4 ignores the repository argument and takes the
     * default, while mask 0 uses the argument as given.
     */
    public CardConfirmationPresenterImpl(final CardConfirmationView view, final Card payMethodData, final CheckoutInteractor repository, final CheckoutRouter router, final int mask) {
        this(view, payMethodData, (mask & 4) != 0 ? getDefaultRepository() : repository, router);
    }

    private CardConfirmationPresenterImpl(final CardConfirmationView view, final Card payMethodData, final CheckoutInteractor repository, final CheckoutRouter router) {
        super(view, payMethodData, repository, router);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(payMethodData, "payMethodData");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(router, "router");
        this.view = view;
        this.payMethodData = payMethodData;
        this.repository = repository;
        this.router = router;
        this.disposables = new m.c.a.c.a();
    }

    // Репозиторий по умолчанию, если он не передан (бит 4 в маске)
    private static CheckoutInteractor getDefaultRepository() {
        // Reads the shared repository at construction time. It must already be initialised before
        // a card presenter is built with mask 4.
        final CheckoutInteractor repository = CheckoutUtils.checkoutRepository;
        Intrinsics.checkNotNull(repository);
        return repository;
    }

    @Override
    public void onDestroy() {
        this.disposables.d();
    }

    // Оплата привязанной картой с отслеживанием статуса платежа
    @Override
    public void stop() {
        final m.c.a.c.a disposables = this.disposables;
        final CheckoutInteractor repository = this.repository;
        final String bindId = this.payMethodData.d();
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(bindId, "bindId");
        // Each call builds and subscribes a new payment request for the card's bindId. The chain
        // is payByCard, then prepareRequest and mapResponse, then TrackPaymentStatus.
        final r_2 payment = repository.mapResponse(repository.prepareRequest(repository.checkoutDataSource.payByCard(bindId))).d(new TrackPaymentStatus(repository));
        Intrinsics.checkNotNullExpressionValue(payment, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");

        // CardLoadingConsumer shows the loading indicator and CardResultConsumer hides it.
        // CardStatusConsumer handles the result, and errors go to L.f. The subscription is kept in
        // disposables.
        disposables.b(payment.m(m.c.a.a.c.b.b())
                .g(new CardLoadingConsumer(this))
                .f(new CardResultConsumer(this))
                .p(new CardStatusConsumer(this), L::f));
    }

    @Override
    public boolean onBackPressed() {
        // This screen always consumes the back press.
        return true;
    }
}
