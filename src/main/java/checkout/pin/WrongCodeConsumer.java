/*
 * Handles the result of checking the SMS code, hiding the loader first in both branches. On
 * success the PIN pad replaces the code request and code input sections, the hint is made
 * invisible and the soft keyboard is closed through the code field. On failure a wrong-code toast
 * is shown and the code sections stay visible.
 */
package checkout.pin;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;

import app.ui.utils.KeyboardUtils;
import vk.pay.api.result.CheckoutResult;
import app.checkout.base.ui.BaseLoadingFragment;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles the sms code check result: on success switches to the pin input,
 * otherwise shows a toast.
 */
public final class WrongCodeConsumer implements Consumer {

    public final PinPresenter presenter;

    @Override
    public final void accept(Object o) {
        CheckoutResult result = (CheckoutResult) o;
        ((BaseLoadingFragment<?>) presenter.view).hideLoader();
        if (result.isOk()) {
            PinRestoreFragment fragment = (PinRestoreFragment) presenter.view;
            ViewExtKt.setVisible(fragment.llPinView);
            ViewExtKt.setGone(fragment.llCodeInput);
            ViewExtKt.setGone(fragment.llCodeRequest);
            ViewExtKt.setInvisible(fragment.hint);
            KeyboardUtils.hideKeyboard(fragment.codeInput);
        } else {
            ((PinRestoreFragment) presenter.view).showToast(R.string.vk_pay_checkout_wrong_code);
        }
    }

    public WrongCodeConsumer(PinPresenter presenter) {
        this.presenter = presenter;
    }
}
