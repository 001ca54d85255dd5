package app.auth.verification.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.verification.base.BaseCheckPresenter;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.auth.ValidatePhoneConfirm;
import app.screen.resolve.ApiRequest;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Presenter of the SMS code screen. The code the user types (or the one read from the SMS, after the
 * user allowed it in the system consent dialog) is confirmed with the server for the current sid.
 * Each new code state asks the system to watch for the next SMS.
 */
public class SmsPresenter extends BaseCheckPresenter<SmsView> implements SmsPresenterProvider {

    /** Request code of the system SMS consent dialog. */
    public static final int REQUEST_SMS_CONSENT = 1313;

    private static final Pattern CODE_PATTERN = Pattern.compile("\\d{4,8}");

    /** The sid of the latest code sent; a resend replaces it. */
    public String resendValue;

    public final SmsRetrieverClient smsRetriever;

    /** Starts the consent dialog on behalf of the screen: (intent, requestCode). */
    private final Function2<Intent, Integer, Unit> startActivityForResult;

    private BroadcastReceiver consentReceiver;

    public SmsPresenter(CodeState codeState, Bundle savedState, String sid, CheckPresenterInfo info,
                        Function2<Intent, Integer, Unit> startActivityForResult) {
        super(codeState, savedState, info);
        this.resendValue = sid;
        this.startActivityForResult = startActivityForResult;
        this.smsRetriever = SmsRetriever.getClient(context);
    }

    @Override
    public void attachView(SmsView view) {
        super.attachView(view);
        registerConsentReceiver();
        smsRetriever.startSmsUserConsent(null);
    }

    @Override
    public void detachView() {
        if (consentReceiver != null) {
            context.unregisterReceiver(consentReceiver);
            consentReceiver = null;
        }
        super.detachView();
    }

    /** A new code state starts its own countdown. */
    public void onCodeStateChanged() {
        resetTimer();
        startTimer();
        smsRetriever.startSmsUserConsent(null);
    }

    @Override
    public void useCode(String code) {
        String phone = info instanceof CheckPresenterInfo.Validation ? ((CheckPresenterInfo.Validation) info).primaryText : null;
        String sid = resendValue;
        Disposable disposable = ApiRequest.toObservable(new ValidatePhoneConfirm(phone, sid, code, null, null, false))
                .doOnSubscribe(new PendingRequestIncrementer(this))
                .doOnTerminate(new PendingRequestDecrementer(this))
                .doOnNext(new app.auth.registration.check.ConfirmStatConsumer(this))
                .doOnError(new app.auth.registration.check.ErrorStatConsumer(this))
                .subscribe(new app.auth.registration.check.ConfirmResponseConsumer(this),
                        new app.auth.registration.check.ErrorLogConsumer(this, sid));
        addDisposable(disposable);
    }

    /**
     * "Send the code again": the server is asked again for the latest sid (auth.validatePhone); its
     * answer's sid (ValidatePhoneConsumer) and delay (ValidatePhoneResultMapper) replace the old
     * ones. A code that was to come by a call that can't be placed comes by SMS for the same sid
     * (ValidatePhoneErrorMapper); any other refusal is shown (ResendCodeErrorHandler).
     */
    @Override
    public void resendCode(String sid) {
        Disposable disposable = VkClientAuthLib.INSTANCE.getSignUpModel().validatePhone(resendValue, null, false, false)
                .onErrorResumeNext(new app.auth.enterphone.ValidatePhoneErrorMapper(resendValue, false))
                .doOnNext(new ValidatePhoneConsumer(this))
                .map(new ValidatePhoneResultMapper(codeState.nextState()))
                .onErrorResumeNext(new ResendErrorMapper(codeState))
                .doOnError(new ResendErrorReporter(this))
                .doOnSubscribe(new PendingRequestIncrementer(this))
                .doOnTerminate(new PendingRequestDecrementer(this))
                .subscribe(new SmsCodeStateHandler(this), new ResendCodeErrorHandler(this, 0));
        addDisposable(disposable);
    }

    /** The user allowed reading the SMS: its code is filled in and sent. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SMS_CONSENT) {
            return super.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            Matcher matcher = CODE_PATTERN.matcher(message == null ? "" : message);
            if (matcher.find()) {
                setCode(matcher.group());
                onCodeChanged();
                submitCode();
            }
        }
        return true;
    }

    private void registerConsentReceiver() {
        if (consentReceiver != null) {
            return;
        }
        consentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                Bundle extras = intent.getExtras();
                Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
                    return;
                }
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                if (consentIntent != null) {
                    startActivityForResult.invoke(consentIntent, REQUEST_SMS_CONSENT);
                }
            }
        };
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(consentReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(consentReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
    }
}
