/*
 * Handles a failed country-list load by logging the throwable through VKCLogger and then turning
 * the country chooser on in the presenter's view.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CountriesErrorHandler implements Consumer {
    public final EnterPhonePresenter presenter;

    public CountriesErrorHandler(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        VKCLogger.e(th);
        EnterPhoneView view = (EnterPhoneView) enterPhonePresenter.view;
        // The view may be null, and then only the log entry is made; no error is shown to the user
        // from this handler.
        if (view != null) {
            view.setChooseCountryEnable(true);
        }
    }
}
