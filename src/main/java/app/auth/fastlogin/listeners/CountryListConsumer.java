/*
 * Receives a list from an RxJava stream and enables the country chooser on the fast-login view
 * only when the list has more than one entry.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CountryListConsumer implements Consumer {

    public final VkFastLoginPresenter presenter;

    public CountryListConsumer(VkFastLoginPresenter vkFastLoginPresenter) {
        this.presenter = vkFastLoginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        VkFastLoginPresenter vkFastLoginPresenter = this.presenter;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(vkFastLoginPresenter, "this$0");
        // For example, a list of size 1 gives 1 > 1, which is false, so a single choice disables
        // the chooser, as does an empty list.
        vkFastLoginPresenter.view.setChooseCountryEnable(list.size() > 1);
    }
}
