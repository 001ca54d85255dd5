/*
 * Handles a phone validation result by sending the presenter to the next sign-up step. When
 * result.b is true, it builds LibverifyScreenData.SignUp from the phone and passes it to u on the
 * object B() returns. Otherwise it passes SignUpValidationScreenData.Phone to p on the same
 * object. Both paths show the raw phone alongside a copy formatted by PhoneCountryHelper.
 */
package app.auth.ui;

import android.content.Context;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import app.auth.phone.PhoneCountryHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class SignUpNavigationConsumer implements Consumer {

    public final BaseAuthPresenter presenter;
    public final String phone;

    public SignUpNavigationConsumer(BaseAuthPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        String phone = this.phone;
        VkAuthValidatePhoneResult result = (VkAuthValidatePhoneResult) value;
        Context context = presenter.context;
        LibverifyScreenData.SignUp signUp;
        if (result.b) {
            // formatPhoneNumber builds the shared PhoneNumberUtil on first use, so this call may
            // load metadata from assets.
            String formattedPhone = PhoneCountryHelper.instance.formatPhoneNumber(context, phone);
            SignUpValidationScreenData.Phone phoneData = new SignUpValidationScreenData.Phone(phone, formattedPhone, result.a, false);
            signUp = new LibverifyScreenData.SignUp(phoneData, result.a, result.f);
        } else {
            signUp = null;
        }
        // signUp is null only when result.b is false, so this check follows the same branch as
        // above.
        if (signUp != null) {
            presenter.B().u(signUp);
        } else {
            // The phone is formatted again here because the formatted value from the first branch
            // is not in scope on this path.
            String formattedPhone = PhoneCountryHelper.instance.formatPhoneNumber(presenter.context, phone);
            SignUpValidationScreenData.Phone phoneData = new SignUpValidationScreenData.Phone(phone, formattedPhone, result.a, false);
            presenter.B().p(phoneData);
        }
    }
}
