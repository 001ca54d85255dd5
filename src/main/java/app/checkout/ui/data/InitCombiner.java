package app.checkout.ui.data;

import com.vk.superapp.welleza.checkout.data.model.Card;
import com.vk.superapp.welleza.checkout.data.model.CreditCard;
import com.vk.superapp.welleza.checkout.data.model.NoWelleZa;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;
import com.vk.superapp.welleza.checkout.data.model.WelleZa;
import com.vk.superapp.welleza.checkout.data.source.DmrCheckoutDataSource;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ui.init.InitCheckout;

import io.reactivex.rxjava3.functions.BiFunction;

import vk.pay.api.model.WalletState;
import vk.pay.api.result.InitResult;

/**
 * Joins the Google Pay methods and the init answer into the InitCheckout of the data source: the
 * wallet (or NoWelleZa when the user has none), then Google Pay, then the bound cards. An active
 * wallet also sets the PIN attempts left in the checkout config's verification info.
 */
public final class InitCombiner implements BiFunction {
    public final DmrCheckoutDataSource source;

    public InitCombiner(DmrCheckoutDataSource source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object googlePayMethods, Object init) {
        InitResult it = (InitResult) init;
        List<PayMethodData> methods = new ArrayList<>();
        if (it.wallet instanceof WalletState.WalletStatus.Active) {
            WalletState.WalletStatus.Active wallet = (WalletState.WalletStatus.Active) it.wallet;
            // The init answer gives no balance, limit or priority for the wallet.
            methods.add(new WelleZa(0, 0, !wallet.isBlocked, 0));
            this.source.utilConfig.config.verificationInfo.attemptsLeft = wallet.maxAttempts - wallet.attempts;
        } else {
            methods.add(NoWelleZa.INSTANCE);
        }
        methods.addAll((List<PayMethodData>) googlePayMethods);
        for (WalletState.CardItem card : it.initPayMethods) {
            methods.add(new Card(card.id, card.cardMask, card.expDate, CreditCard.valueOf(card.issuer.name())));
        }
        return new InitCheckout(it.getStatus(), it.title, methods);
    }
}
