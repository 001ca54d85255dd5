/*
 * Handles a failed phone-submission request for the enter-phone screen. On each error it reports
 * the throwable to the auth statistics sender, hides progress and logs a phone-screen error. In
 * sign-up mode it also records registration funnel events chosen by the API error code. It then
 * builds a displayable error and either moves to the existing-phone flow for code 1004 or shows
 * the error on the attached view.
 */
package app.auth.enterphone;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthView;
import app.lists.paging.RegistrationTrackingUtils;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.enterphone.EnterPhonePresenter;
import kotlin.jvm.functions.Function0;
import com.vk.auth.enterphone.EnterPhonePresenterInfo;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.main.AuthStatSender;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.scheme.SchemeStat;

import java.util.ArrayList;

import kotlin.Pair;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import java.util.List;

/**
 * Captures the presenter and the country and phone strings of one submission, so the handler can
 * report them once the request fails.
 */
public final class EnterPhoneErrorHandler implements Consumer {
    public final /* synthetic */ EnterPhonePresenter presenter;
    public final /* synthetic */ Country chosenCountry;
    public final /* synthetic */ String phone;
    public final /* synthetic */ String phoneWithoutCode;

    public /* synthetic */ EnterPhoneErrorHandler(EnterPhonePresenter enterPhonePresenter, Country country, String phone, String phoneWithoutCode) {
        this.presenter = enterPhonePresenter;
        this.chosenCountry = country;
        this.phone = phone;
        this.phoneWithoutCode = phoneWithoutCode;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        Country country = this.chosenCountry;
        String phone = this.phone;
        String phoneWithoutCode = this.phoneWithoutCode;
        Throwable throwable = (Throwable) obj;
        // These checks throw if any captured value or the error is null, before any reporting
        // starts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(country, "$chosenCountry");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "$phone");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneWithoutCode, "$phoneWithoutCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(country, "country");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "phone");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneWithoutCode, "phoneWithoutCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "t");
        enterPhonePresenter.authStatSender.onError(throwable);
        AuthStatSender authStatSender = enterPhonePresenter.authStatSender;
        // Progress is hidden before any branching, so every error path, including the non-sign-up
        // one, leaves the loading state.
        enterPhonePresenter.hideProgress();
        authStatSender.onScreenError(AuthStatSender.Screen.PHONE, throwable);
        // Only VKApiExecutionException carries a server code; for any other throwable errorCode
        // stays null and the code-based branches are skipped.
        boolean isApiError = throwable instanceof VKApiExecutionException;
        VKApiExecutionException apiException = isApiError ? (VKApiExecutionException) throwable : null;
        Integer errorCode = apiException != null ? Integer.valueOf(apiException.getCode()) : null;
        // Funnel tracking applies only to sign-up; other presenter modes go straight to building
        // the displayed error.
        if (enterPhonePresenter.presenterInfo instanceof EnterPhonePresenterInfo.SignUp) {
            RegistrationFunnelsTracker registrationFunnelsTracker = RegistrationFunnelsTracker.INSTANCE;
            SchemeStat.TypeRegistrationItem.EventType eventType = SchemeStat.TypeRegistrationItem.EventType.SEND_SMS_CODE_FAILED;
            // SEND_SMS_CODE_FAILED is recorded for every sign-up failure, ahead of the more
            // specific event chosen below.
            registrationFunnelsTracker.trackEvent(eventType, null);
            if (isApiError) {
                // Code 1000 is tracked as INCORRECT_PHONE_NUMBER with two fields, the phone
                // without its code and the chosen country's id as a string, both supplied lazily
                // through Function0 values.
                if (errorCode != null && errorCode.intValue() == 1000) {
                    TrackingElement.Registration registration = TrackingElement.Registration.PHONE_NUMBER;
                    Function0<String> phoneValue = () -> phoneWithoutCode;
                    TrackingElement.Registration registration2 = TrackingElement.Registration.SELECT_COUNTRY_NAME;
                    ArrayList<SchemeStat.RegistrationFieldItem> fields = RegistrationTrackingUtils.buildRegistrationFields((List) CollectionsKt.listOf(new Pair[]{new Pair<>(registration, phoneValue), new Pair<>(registration2, (Function0<String>) () -> String.valueOf(country.id))}));
                    registrationFunnelsTracker.trackEvent(SchemeStat.TypeRegistrationItem.EventType.INCORRECT_PHONE_NUMBER, fields);
                } else if (errorCode != null && errorCode.intValue() == 1004) {
                    registrationFunnelsTracker.trackEvent(SchemeStat.TypeRegistrationItem.EventType.EXISTING_PHONE_NUMBER, null);
                } else {
                    registrationFunnelsTracker.trackEvent(SchemeStat.TypeRegistrationItem.EventType.COMMON_SERVER_ERROR, null);
                }
            } else {
                // Failures that are not API errors are recorded as a screen loading failure.
                SchemeStat.TypeRegistrationItem.EventType eventType2 = SchemeStat.TypeRegistrationItem.EventType.SCREEN_LOADING_FAILED;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventType2, "failType");
                registrationFunnelsTracker.trackEvent(eventType2, null);
            }
        }
        // The error is built for every failure, so its text serves both the existing-phone branch
        // and the view path.
        VkErrorMapper.VkError error = VkErrorMapper.buildError(enterPhonePresenter.context, throwable);
        // Example: an API error with code 1004 passes the full phone, the presenter's stored phone
        // search response and the error text to showExistingPhone instead of showing an error on
        // the view.
        if (isApiError && ((VKApiExecutionException) throwable).getCode() == 1004) {
            enterPhonePresenter.showExistingPhone(phone, null, enterPhonePresenter.phoneSearchResponse, error.text);
        } else {
            // Without an attached view the error is not shown anywhere.
            AuthView enterPhoneView = (EnterPhoneView) enterPhonePresenter.view;
            if (enterPhoneView != null) {
                enterPhoneView.showError(error);
            }
        }
    }
}
