package app.welleza.checkout.feature.card;

import com.vk.log.L;
import com.vk.superapp.welleza.checkout.data.model.Card;

import welleza.checkout.CheckoutUtils;
import app.checkout.ui.actions.CheckoutInteractor;
import app.checkout.ui.actions.PaymentResultHandler;
import app.sdk.superapp.welleza.checkout.feature.confirmation.base.BaseConfirmationPresenter;
import app.checkout.animation.CheckoutRouter;

import io.reactivex.rxjava3.core.Single;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Окно подтверджения c логикой работы при получении данных об оплате
 */
public final class CardConfirmationPresenterImpl extends BaseConfirmationPresenter<Card, CheckoutRouter> implements CardConfirmationPresenter {

    public final CompositeDisposable disposables;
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
        this.disposables = new CompositeDisposable();
    }

    // Репозиторий по умолчанию, если он не передан (бит 4 в маске)
    private static CheckoutInteractor getDefaultRepository() {
        // Reads the shared repository at construction time. It must already be initialised before
        // a card presenter is built with mask 4.
        final CheckoutInteractor repository = CheckoutUtils.checkoutComponent;
        Intrinsics.checkNotNull(repository);
        return repository;
    }

    @Override
    public void onDestroy() {
        this.disposables.clear();
    }

    // Оплата привязанной картой с отслеживанием статуса платежа
    @Override
    public void stop() {
        final CompositeDisposable disposables = this.disposables;
        final CheckoutInteractor repository = this.repository;
        final String bindId = this.payMethodData.getId();
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(bindId, "bindId");
        // Each call builds and subscribes a new payment request for the card's bindId. The chain
        // is payByCard, then logErrors and logEvents, then PaymentResultHandler.
        final Single payment = repository.logEvents(repository.logErrors(repository.dataSource.payByCard(bindId))).doAfterSuccess(new PaymentResultHandler(repository));
        Intrinsics.checkNotNullExpressionValue(payment, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");

        // CardLoadingConsumer shows the loading indicator and CardResultConsumer hides it.
        // CardStatusConsumer handles the result, and errors go to L.logException. The subscription is kept in
        // disposables.
        disposables.add(payment.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CardLoadingConsumer(this))
                .doOnEvent(new CardResultConsumer(this))
                .subscribe(new CardStatusConsumer(this), (io.reactivex.rxjava3.functions.Consumer<Throwable>) L::logException));
    }

    @Override
    public boolean onBackPressed() {
        // This screen always consumes the back press.
        return true;
    }
}
