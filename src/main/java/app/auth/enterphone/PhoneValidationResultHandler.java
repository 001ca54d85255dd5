/*
 * Handles a successful phone validation result and routes the user onward. It first reports
 * PROCEED_OTHER_COUNTRY_CODE when the country used for the request differs from the one in
 * countryHolder, then resets presenter state, records success for the PHONE screen and formats the
 * phone once. The presenter's presenterInfo picks the route: Auth opens libverify or a code
 * screen, SignUp saves country and phone in the sign-up holder and opens libverify or validation,
 * and Validate hands everything to the router's validate. Any other presenterInfo type gets only
 * the common steps.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;
import com.vk.auth.enterphone.EnterPhonePresenterInfo;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.verification.base.CodeState;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import app.auth.phone.PhoneCountryHelper;
import app.auth.phone.ValidationTypeMap;
import app.auth.silent.SignUpNavigator;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class PhoneValidationResultHandler implements Consumer {
    public final EnterPhonePresenter presenter;
    /**
     * Country and phone captured with the request; the handler uses these, not the presenter's
     * current values, to report and route.
     */
    public final Country chosenCountry;
    public final String phone;

    public PhoneValidationResultHandler(EnterPhonePresenter enterPhonePresenter, Country country, String str) {
        this.presenter = enterPhonePresenter;
        this.chosenCountry = country;
        this.phone = str;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        Country country = this.chosenCountry;
        String str = this.phone;
        VkAuthValidatePhoneResult vkAuthValidatePhoneResult = (VkAuthValidatePhoneResult) obj;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");
        Intrinsics.checkNotNullParameter(country, "$chosenCountry");
        Intrinsics.checkNotNullParameter(str, "$phone");

        Intrinsics.checkNotNullExpressionValue(vkAuthValidatePhoneResult, "it");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(str, "phone");
        Intrinsics.checkNotNullParameter(vkAuthValidatePhoneResult, "result");

        // Example: the request used country A while countryHolder now holds B, so the funnel
        // records A's id under PROCEED_OTHER_COUNTRY_CODE.
        if (!Intrinsics.areEqual(country, enterPhonePresenter.countryHolder.getCountry())) {
            String valueOf = String.valueOf(country.id);
            Intrinsics.checkNotNullParameter(valueOf, "countryId");
            SchemeStat.RegistrationFieldItem item = new SchemeStat.RegistrationFieldItem(SchemeStat.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME, "", "", valueOf);
            ArrayList<SchemeStat.RegistrationFieldItem> fields = new ArrayList<>();
            fields.add(item);

            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.PROCEED_OTHER_COUNTRY_CODE, fields);
        }

        // The stat sender field is read twice; the first read only makes a null sender fail with
        // NullPointerException before resetState runs.
        AuthStatSender statSender = enterPhonePresenter.authStatSender;
        Objects.requireNonNull(statSender);
        Intrinsics.checkNotNullParameter(statSender, "this");
        AuthStatSender statSender1 = enterPhonePresenter.authStatSender;
        enterPhonePresenter.resetState();

        // Success for the PHONE screen is recorded before any route is opened.
        statSender1.onScreenSuccess(AuthStatSender.Screen.PHONE);
        PhoneCountryHelper phoneCountryHelper = PhoneCountryHelper.instance;

        // Formatted with the presenter's context and reused by the Auth and Validate routes; the
        // SignUp route formats again with the navigator's activity.
        String formattedPhone = phoneCountryHelper.formatPhoneNumber(enterPhonePresenter.context, str);
        EnterPhonePresenterInfo enterPhonePresenterInfo = enterPhonePresenter.presenterInfo;
        if (enterPhonePresenterInfo instanceof EnterPhonePresenterInfo.Auth) {
            // When verification is required, the libverify screen gets the raw phone, sid, phone
            // mask, auth state and formatted phone.
            if (vkAuthValidatePhoneResult.isVerificationRequired) {
                LibverifyScreenData.Auth auth = new LibverifyScreenData.Auth(str, vkAuthValidatePhoneResult.sid, vkAuthValidatePhoneResult.phoneMask, ((EnterPhonePresenterInfo.Auth) enterPhonePresenterInfo).authState, formattedPhone);

                enterPhonePresenter.getRouter().showLibverify(auth);
            } else {
                // Fallback state kept when the validation type is null or maps to none of the
                // handled cases: an SMS wait starting now.
                CodeState.WithTime smsWait = new CodeState.SmsWait(System.currentTimeMillis(), 0L, 0, 6);
                Intrinsics.checkNotNullParameter(vkAuthValidatePhoneResult, "vkAuthValidatePhoneResult");
                Intrinsics.checkNotNullParameter(smsWait, "fallback");
                long currentTimeMillis = System.currentTimeMillis();
                long timeout = vkAuthValidatePhoneResult.timeout;
                VkAuthValidatePhoneResult.ValidationType validationType = vkAuthValidatePhoneResult.validationType;
                // A null validation type gives -1; otherwise ValidationTypeMap turns the ordinal
                // into 1, 2 or 3, which choose an SMS, voice call or call reset wait that starts
                // now and uses the result's timeout.
                int ordinal = validationType == null ? -1 : ValidationTypeMap.$SwitchMap$com$vk$superapp$api$dto$auth$VkAuthValidatePhoneResult$ValidationType[validationType.ordinal()];
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            smsWait = new CodeState.CallResetWait(currentTimeMillis, timeout, 0, 0, 12);
                        }
                    } else {
                        smsWait = new CodeState.VoiceCallWait(currentTimeMillis, timeout);
                    }
                } else {
                    smsWait = new CodeState.SmsWait(currentTimeMillis, timeout, 0, 4);
                }

                // The code screen gets the auth state, formatted phone, the result's sid and the
                // wait state chosen above.
                enterPhonePresenter.getRouter().showCodeState(((EnterPhonePresenterInfo.Auth) enterPhonePresenter.presenterInfo).authState, formattedPhone, vkAuthValidatePhoneResult.sid, smsWait, false);
            }
        } else if (enterPhonePresenterInfo instanceof EnterPhonePresenterInfo.SignUp) {
            // For sign-up, country and phone are saved in the navigator's data holder before
            // either screen opens.
            SignUpNavigator signUpNavigator = enterPhonePresenter.getSignUpNavigator();
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(str, "phone");
            Intrinsics.checkNotNullParameter(vkAuthValidatePhoneResult, "vkAuthValidatePhoneResult");

            SignUpDataHolder signUpDataHolder = signUpNavigator.dataHolder;
            signUpDataHolder.setCountry(country);
            signUpDataHolder.setPhone(str);

            FragmentActivity context = signUpNavigator.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "phone");
            Intrinsics.checkNotNullParameter(vkAuthValidatePhoneResult, "response");

            // Stays null unless verification is required, and that null is what sends the flow to
            // the validation screen below.
            LibverifyScreenData.SignUp signUp1 = null;

            if (vkAuthValidatePhoneResult.isVerificationRequired) {
                formattedPhone = phoneCountryHelper.formatPhoneNumber(context, str);
                SignUpValidationScreenData.Phone phone = new SignUpValidationScreenData.Phone(str, formattedPhone, vkAuthValidatePhoneResult.sid, false);

                signUp1 = new LibverifyScreenData.SignUp(phone, vkAuthValidatePhoneResult.sid, vkAuthValidatePhoneResult.phoneMask);
            }

            if (signUp1 != null) {
                signUpNavigator.router.openSignUpLibverify(signUp1);
            } else {
                // Without verification the validation screen opens with a Phone built the same way
                // as in the libverify branch, with the same false flag.
                formattedPhone = phoneCountryHelper.formatPhoneNumber(signUpNavigator.activity, str);
                SignUpValidationScreenData.Phone phone = new SignUpValidationScreenData.Phone(str, formattedPhone, vkAuthValidatePhoneResult.sid, false);

                signUpNavigator.router.openSignUpValidation(phone);
            }
        } else if (enterPhonePresenterInfo instanceof EnterPhonePresenterInfo.Validate) {
            // The Validate route reuses the phone formatted with the presenter's context and
            // passes the presenter's validateInfo along.
            enterPhonePresenter.getRouter().validate(str, formattedPhone, vkAuthValidatePhoneResult.sid, ((EnterPhonePresenterInfo.Validate) enterPhonePresenter.presenterInfo).validateInfo);
        }
    }
}
