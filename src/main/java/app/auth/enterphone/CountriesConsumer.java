/*
 * Forwards a loaded list of countries from the enter-phone presenter to its view. On each accept
 * it reads the presenter's current view and calls showCountries with the list; if no view is
 * attached, the list is dropped.
 */
package app.auth.enterphone;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.enterphone.EnterPhonePresenter;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class CountriesConsumer implements Consumer {
    public final /* synthetic */ EnterPhonePresenter presenter;

    public /* synthetic */ CountriesConsumer(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseAuthPresenter baseAuthPresenter = this.presenter;
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseAuthPresenter, "this$0");
        EnterPhoneView enterPhoneView = (EnterPhoneView) baseAuthPresenter.view;
        // A detached view is skipped rather than treated as an error.
        if (enterPhoneView != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
            enterPhoneView.showCountries(list);
        }
    }
}
