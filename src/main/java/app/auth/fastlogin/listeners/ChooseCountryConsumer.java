/*
 * Shows a country picker over the fast-login screen when a list of countries arrives from an
 * RxJava stream. It walks the view's context down through ContextWrapper layers until it finds the
 * hosting FragmentActivity, then shows the picker dialog with that activity's support fragment
 * manager.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.enterphone.choosecountry.ChooseCountryFragment;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class ChooseCountryConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public ChooseCountryConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        List countries = (List)value;
        VkFastLoginView fastLoginView = (VkFastLoginView)presenter.view;
        Context context = fastLoginView.getContext();

        // Unwrap the view's context until the hosting FragmentActivity is found
        boolean isFragmentActivity;
        // The loop stops at the first FragmentActivity, or at a context that is not a
        // ContextWrapper and so has no base context to step into.
        while (true) {
            isFragmentActivity = context instanceof FragmentActivity;
            if (isFragmentActivity || !(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        FragmentActivity activity = isFragmentActivity ? (FragmentActivity)context : null;
        // A null here means the wrapper chain ended without reaching a FragmentActivity. The
        // picker then has no fragment manager to use, so the consumer throws instead.
        if (activity == null) {
            throw new IllegalStateException("VkFastLoginView host should be instance of FragmentActivity !");
        }
        ChooseCountryFragment.Companion.newInstance(countries).show(activity.getSupportFragmentManager(), "VkChooseCountry");
    }
}
