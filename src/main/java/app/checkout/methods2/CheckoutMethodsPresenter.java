/*
 * Drives the pay-methods screen. loadMethods fetches methods through the interactor on an IO
 * thread, keeps the paymentMethods list of the result and filters it with
 * FilterPayMethodsFunction. It then hands the list on the main thread to PaymentMethodsUpdater, or
 * any error to FetchErrorConsumer. Card deletion, method selection, adding a card and wallet
 * creation each track an analytics event and then go to the interactor or router. Request
 * subscriptions share one CompositeDisposable that release() and dispose() clear, while the
 * reload-event subscription from subscribeToEvents is kept apart and ended only in onDestroy.
 */
package app.checkout.methods2;

import com.vk.log.L;
import com.vk.stat.scheme.SchemeStat.TypeWelleZaCheckoutItem.EventType;
import com.vk.superapp.core.utils.WebLogger;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod;
import com.vk.superapp.welleza.checkout.data.model.Card;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;

import welleza.checkout.CheckoutUtils;
import app.checkout.analytics.CheckoutAnalytics;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;
import app.checkout.ui.actions.CardRemover;
import app.checkout.ui.actions.CheckoutInteractor;
import app.checkout.wallet.WelleZaWalletFragment;
import app.rx.view.PublishSubjectHolder;
import app.checkout.base.BackPressHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutMethodsPresenter implements CheckoutMethodsView {
    /**
     * Screen this presenter serves; FetchErrorConsumer casts it to BaseMvpFragment and
     * UnbindCardConsumer to CheckoutMethodsFragment, so it must pass both casts.
     */
    public final CheckoutMethodsContract view;
    /**
     * Source of pay methods and card deletion; selectMethod also writes its selectedPayMethod
     * field.
     */
    public final CheckoutInteractor repository;
    /**
     * Every use casts this to CheckoutRouterImpl, so no other implementation works here.
     */
    public final CheckoutRouter router;
    public final CheckoutAnalytics analytics;
    /**
     * Holds the request subscriptions from loadMethods and deleteCard; clear() disposes them but
     * leaves the container usable, so requests made afterwards can still be added.
     */
    public final CompositeDisposable compositeDisposable;
    /**
     * Reload-event subscription, kept out of compositeDisposable so release() leaves it running;
     * null before subscribeToEvents and after onDestroy.
     */
    public Disposable reloadSubscription;

    /**
     * Bit 8 of defaultsMask swaps in the WelleZaCheckout instance's analytics before the null
     * checks, so a null analytics argument passes only with that bit set; every other argument
     * must be non-null.
     */
    public CheckoutMethodsPresenter(CheckoutMethodsContract view,
                                    CheckoutInteractor repository,
                                    CheckoutRouter router,
                                    CheckoutAnalytics analytics,
                                    int defaultsMask) {
        super();
        // bit 8 selects the default analytics
        if ((defaultsMask & 8) != 0) {
            analytics = WelleZaCheckout.Companion.getInstance().analytics;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.view = view;
        this.repository = repository;
        this.router = router;
        this.analytics = analytics;
        this.compositeDisposable = new CompositeDisposable();
    }

    /** The screen's own presenter: the running checkout's analytics. */
    public CheckoutMethodsPresenter(CheckoutMethodsContract view, CheckoutInteractor repository, CheckoutRouter router) {
        // Mask 8 has bit 8 set, which is what lets the null analytics argument through the check.
        this(view, repository, router, null, 8);
    }

    @Override
    public void loadMethods(boolean forceLoad) {
        final CheckoutMethodsPresenter self = this;
        // Nothing runs until subscribe; the fetch runs on an IO thread,
        // InitCheckout.paymentMethods is kept, WelleZa entries without a positive balance are
        // dropped, and delivery is on the main thread. The subscription joins compositeDisposable
        // so release() can cancel it.
        final Disposable subscription = repository.getPayMethods(forceLoad)
                .subscribeOn(Schedulers.io())
                .map(DataSelector.INSTANCE)
                .map(new FilterPayMethodsFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentMethodsUpdater(this), new FetchErrorConsumer(this));
        Intrinsics.checkNotNullExpressionValue(subscription, "repository.init(forceLoa\u2026ailedFetchPaymentMethods)");
        Intrinsics.checkNotNullParameter(self, "this");
        Intrinsics.checkNotNullParameter(subscription, "receiver");
        compositeDisposable.add(subscription);
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public void addNewCard() {
        // The event is tracked before the router opens the add-card flow with
        // AddCardMethod.INSTANCE.
        analytics.trackEvent(EventType.ADD_NEW_PS);
        ((CheckoutRouterImpl) router).openPayMethod(AddCardMethod.INSTANCE);
    }

    @Override
    public void deleteCard(PayMethodData card) {
        Intrinsics.checkNotNullParameter(card, "card");
        // Only saved cards can be deleted; any other PayMethodData returns here with no event and
        // no request.
        if (!(card instanceof Card)) {
            return;
        }
        // The card is put on eventData only for the DELETE_PS event and cleared right after, so
        // events tracked later are not tagged with it.
        analytics.eventData.setPayMethod(card);
        analytics.trackEvent(EventType.DELETE_PS);
        analytics.eventData.setPayMethod(null);
        CheckoutInteractor interactor = repository;
        Objects.requireNonNull(interactor);
        final String cardId = ((Card) card).getId();
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // doOnSuccess runs CardRemover with the same cardId on every successful response,
        // including one whose isOk() is false, before the result moves downstream; logErrors then
        // wraps the whole request.
        final Single deleteRequest = interactor.dataSource.deleteCard(cardId).doOnSuccess(new CardRemover(interactor, cardId));
        Intrinsics.checkNotNullExpressionValue(deleteRequest, "checkoutDataSource.delet\u2026eteCardInternal(cardId) }");
        final Single loggedRequest = interactor.logErrors(deleteRequest);
        final UnbindCardConsumer unbindCallback = new UnbindCardConsumer(this);
        final WebLogger webLogger = WebLogger.INSTANCE;
        // No scheduler is set here, so the request runs wherever the data source's Single runs;
        // errors go only to WebLogger, with no message shown to the user.
        final Disposable deleteSubscription = loggedRequest.subscribe(unbindCallback, (Consumer<Throwable>) error -> webLogger.e(error));
        Intrinsics.checkNotNullExpressionValue(deleteSubscription, "repository.deleteBindCar\u2026rdResponse, WebLogger::e)");
        CheckoutMethodsPresenter self = this;
        Intrinsics.checkNotNullParameter(self, "this");
        Intrinsics.checkNotNullParameter(deleteSubscription, "receiver");
        // Added to the composite so release() also cancels a delete still in flight.
        compositeDisposable.add(deleteSubscription);
    }

    @Override
    public void selectMethod(PayMethodData payMethodData) {
        Intrinsics.checkNotNullParameter(payMethodData, "payMethodData");
        // Unlike deleteCard, the method stays on eventData after CHOOSE_PS, so events tracked
        // later still carry it.
        analytics.eventData.setPayMethod(payMethodData);
        analytics.trackEvent(EventType.CHOOSE_PS);
        CheckoutInteractor repository = this.repository;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(payMethodData, "payMethodData");
        // Stored on the interactor before navigation, so it is already set when openPayMethod
        // runs.
        repository.selectedPayMethod = payMethodData;
        ((CheckoutRouterImpl) this.router).openPayMethod(payMethodData);
    }

    @Override
    public void createWelleZaWallet() {
        analytics.trackEvent(EventType.CREATE_VK_PAY_WALLET);
        CheckoutRouterImpl router = (CheckoutRouterImpl) this.router;
        router.reset();
        CheckoutUtils.openFragment(router, new WelleZaWalletFragment(), null, 2, null);
    }

    @Override
    public void subscribeToEvents() {
        // Listens on the shared PublishSubjectHolder.ANY subject and reacts only to ReloadEvent
        // items, each forcing loadMethods(true); errors are logged through L.logException.
        reloadSubscription = PublishSubjectHolder.ANY.asObservable().ofType(ReloadEvent.class)
                .subscribe(new ReloadMethodsConsumer(this), L::logException, Functions.EMPTY_ACTION);
    }

    @Override
    public void release() {
        // clear() rather than dispose() keeps the container usable, so a loadMethods call after
        // release still registers its subscription.
        getCompositeDisposable().clear();
    }

    /** BackPressHandler's disposal: the request subscriptions end. */
    @Override
    public void dispose() {
        release();
    }

    @Override
    public boolean onBackPressed() {
        BackPressHandler.LifecycleHelper.onBackPressed(this);
        // Returns false whatever the helper does.
        return false;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        BackPressHandler.LifecycleHelper.onDestroy(this);
        // Ends the reload subscription, which release() leaves alone, and nulls the field so a
        // second onDestroy does nothing.
        Disposable reloadSubscription = this.reloadSubscription;
        if (reloadSubscription != null) {
            reloadSubscription.dispose();
        }
        this.reloadSubscription = null;
    }

    @Override
    public void onPause() {
        BackPressHandler.LifecycleHelper.onPause(this);
    }

    @Override
    public void onResume() {
        BackPressHandler.LifecycleHelper.onResume(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * A signal with no payload, posted on the shared PublishSubjectHolder.ANY subject to ask for a
     * forced reload of the methods list.
     */
    public static final class ReloadEvent {
        /**
         * Shared instance to post; ReloadMethodsConsumer ignores the event object itself.
         */
        public static final ReloadEvent INSTANCE = new ReloadEvent();
    }
}
