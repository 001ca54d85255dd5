/*
 * Reacts to a country picked on the fast-login screen, but only while the presenter is in the
 * EnterLogin state; in any other state the event is dropped. It logs the choice and swaps in a
 * copied state whose phone carries the new country. It then reports a SELECT_COUNTRY_DONE funnel
 * event with the country id and tells the view to show the country. LoginInputConsumer and
 * PhoneLoginInputConsumer rewrite the same presenter state, so each consumer copies from whatever
 * state is current when its event arrives.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.auth.utils.VkAuthPhone;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.VKCLogger;

import java.util.ArrayList;
import io.reactivex.rxjava3.functions.Consumer;

public final class CountrySelectedConsumer implements Consumer {

    /**
     * Presenter whose state, setState and view are used on each event; it is set once in the
     * constructor.
     */
    public final VkFastLoginPresenter presenter;

    @Override
    public final void accept(Object obj) {
        VkFastLoginPresenter presenter = this.presenter;
        Country country = (Country) obj;

        VkFastLoginState vkFastLoginState = presenter.state;
        if (vkFastLoginState instanceof VkFastLoginState.EnterLogin) {
            // The message string is built on every call, but it is logged only when VKCLogger.enabled is
            // true.
            final String str2 = "[FastLoginPresenter] country selected " + country;
            VKCLogger.i(str2);
            VkFastLoginState.EnterLogin enterLogin = (VkFastLoginState.EnterLogin) vkFastLoginState;
            VkAuthPhone vkAuthPhone = VkAuthPhone.copy(enterLogin.phone, country, null, 2);
            // The state is rewritten before the funnel event and the view update, so any later
            // event copies from a phone that already holds this country.
            presenter.setState(VkFastLoginState.EnterLogin.copy(enterLogin, vkAuthPhone, false, false, false, null, 30));

            final java.lang.String s = String.valueOf(country.id);
            final java.lang.String string = "";
            // The field item carries the country id as a decimal string in its last slot, and the
            // other two text slots are blank; for example, id 7 is sent as "7".
            final SchemeStat.RegistrationFieldItem schemeStat$RegistrationFieldItem = new SchemeStat.RegistrationFieldItem(SchemeStat.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME, string, string, s);
            final ArrayList<SchemeStat.RegistrationFieldItem> list2 = new ArrayList<>();
            list2.add(schemeStat$RegistrationFieldItem);
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.SELECT_COUNTRY_DONE, list2);

            VkFastLoginView vkFastLoginView = (VkFastLoginView) presenter.view;
            vkFastLoginView.showSelectedCountry(country);
        }
    }

    public CountrySelectedConsumer(VkFastLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
