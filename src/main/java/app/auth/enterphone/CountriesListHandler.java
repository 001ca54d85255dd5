/*
 * Receives the loaded country list and enables the country chooser on the presenter's view only
 * when there is more than one entry to choose between.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CountriesListHandler implements Consumer {
    public final EnterPhonePresenter presenter;

    public CountriesListHandler(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        EnterPhoneView enterPhoneView = enterPhonePresenter.view;
        if (enterPhoneView != null) {
            // Example: a one-country list gives false and disables the chooser, an empty list also
            // gives false, and two or more give true.
            enterPhoneView.setChooseCountryEnable(list.size() > 1);
        }
    }
}
