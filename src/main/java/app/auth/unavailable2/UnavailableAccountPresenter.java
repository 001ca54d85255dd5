/*
 * Presenter created by UnavailableAccountFragment.createPresenter. It stores the non-null phone it
 * is given and reports AuthStatSender.Screen.UNKNOWN from getScreen.
 */
package app.auth.unavailable2;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;

import app.auth.ui.AuthView;

import kotlin.jvm.internal.Intrinsics;

public final class UnavailableAccountPresenter extends BaseAuthPresenter<AuthView> {
    public final String phone;

    public UnavailableAccountPresenter(String phone) {
        super();
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
    }

    @Override // com.vk.auth.base.BaseAuthPresenter
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.UNKNOWN;
    }
}
