/*
 * Holds state for a pay-method confirmation screen: the promos repository, the presenter and a
 * list of PayMethodItem entries that starts empty. The constructor rejects a null for any of its
 * four arguments before it stores anything.
 */
package app.welleza.checkout.confirmation.model;

import com.vk.superapp.welleza.checkout.data.model.PayMethodData;

import app.anim.recycler.PayMethodItem;
import app.checkout.ui.CheckoutPromos;
import app.ui.animation.height.PayMethodConfirmationPresenter;
import app.ui.animation.height.PayMethodConfirmationView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PayMethodConfirmationModel {

    public final CheckoutPromos bonusesRepository;

    /**
     * The reference is final but the list itself can be changed; each model gets its own new
     * ArrayList.
     */
    public final List<PayMethodItem> items;

    public final PayMethodConfirmationPresenter presenter;

    public PayMethodConfirmationModel(
            final PayMethodConfirmationView view,
            final PayMethodConfirmationPresenter payMethodConfirmationPresenter,
            final PayMethodData payMethodData,
            final CheckoutPromos bonusesRepository
    ) {
        // These checks run before any field is set, so a null argument throws and no model is
        // returned.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(payMethodConfirmationPresenter, "payMethodConfirmationPresenter");
        Intrinsics.checkNotNullParameter(payMethodData, "payMethodData");
        Intrinsics.checkNotNullParameter(bonusesRepository, "bonusesRepository");
        this.bonusesRepository = bonusesRepository;
        this.items = new ArrayList<PayMethodItem>();
        this.presenter = payMethodConfirmationPresenter;
    }

}
