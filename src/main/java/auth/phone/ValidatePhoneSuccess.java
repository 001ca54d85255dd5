package auth.phone;

import android.content.Context;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import app.auth.phone.PhoneCountryHelper;
import auth.signup.SignUpCallback;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles a successful validation. It builds the router info, passes a new AuthLibRouterDelegate
 * to AuthLib.addCallback, and then opens the validation screen.
 */
public final class ValidatePhoneSuccess implements Consumer {
    public final ValidatePhonePresenter presenter;
    public final SignUpValidationScreenData data;
    public final VkAuthMetaInfo authMetaInfo;
    public final boolean disableEnterPhone;
    public final SignUpCallback callback;

    public ValidatePhoneSuccess(ValidatePhonePresenter presenter, SignUpValidationScreenData data, VkAuthMetaInfo authMetaInfo, boolean disableEnterPhone, SignUpCallback callback) {
        this.presenter = presenter;
        this.data = data;
        this.authMetaInfo = authMetaInfo;
        this.disableEnterPhone = disableEnterPhone;
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        VkAuthValidatePhoneResult result = (VkAuthValidatePhoneResult) object;
        // This must run before data.getPhone() and before the router info is built, because both read the
        // updated data.
        this.data.sid = result.sid;
        String phone = this.data.getPhone();
        LibverifyScreenData.SignUp libverifyData;
        if (phone != null) {
            Context context = VkClientAuthLib.INSTANCE.getContext();
            // A libverify screen is built only when a phone is present and result.isVerificationRequired is set.
            // Otherwise libverifyData stays null.
            if (result.isVerificationRequired) {
                String formattedPhone = PhoneCountryHelper.instance.formatPhoneNumber(context, phone);
                SignUpValidationScreenData.Phone phoneData = new SignUpValidationScreenData.Phone(phone, formattedPhone, result.sid, false);
                libverifyData = new LibverifyScreenData.SignUp(phoneData, result.sid, result.phoneMask);
            } else {
                libverifyData = null;
            }
        } else {
            libverifyData = null;
        }
        VkValidatePhoneRouterInfo info = new VkValidatePhoneRouterInfo(this.disableEnterPhone, this.data, this.data.sid, libverifyData, this.authMetaInfo);
        // Done before openValidatePhone, so the delegate for this callback is passed to AuthLib.addCallback
        // before the screen is opened.
        AuthLib.addCallback(new AuthLibRouterDelegate(this.callback));
        this.presenter.router.openValidatePhone(info);
    }
}
