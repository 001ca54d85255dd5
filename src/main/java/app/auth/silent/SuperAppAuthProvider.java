/*
 * Registration host that supplies the auth library with legal links, ads acceptance, OAuth and
 * libverify settings taken from the client config, and that runs the network steps after sign-in.
 * loadExchangeLoginData either returns empty exchange data at once or stores the new token and
 * loads the profile. uploadAvatar uploads a photo and reloads the profile; in blocking mode it
 * makes a non-main calling thread wait until that chain ends. loadUserInfo serves both and saves
 * each loaded profile into the auth library's UI manager.
 */
package app.auth.silent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import auth.AuthRegistrationHost;
import auth.ApiRequestTask;
import i.q.b.w.photoupload.OwnerPhotoUploader;
import app.lists.paging.RegistrationTrackingUtils;
import app.account.anonymous.ProfileShortInfo;
import app.vkauth.model.VkAuthExchangeLoginData;
import app.api.auth.ValidatePhone;
import app.jalsavel.task.SuperappHelpersKt;
import app.superapp.bridge.ServiceLocator;
import com.vk.api.sdk.VK;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthModel;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.main.VkClientAuthLibConfig;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import io.reactivex.rxjava3.internal.observers.BlockingObserver;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

public class SuperAppAuthProvider extends AuthRegistrationHost {
    /**
     * Holds the config's libverifyInfo, which getLibverifyInfo returns unchanged.
     */
    public final LibverifyInfo authRouter;
    public final boolean isBlocking;
    public final boolean isExchangeLogin;
    public final boolean isPasswordless;
    public final String appName;

    public SuperAppAuthProvider(Context context, VkClientAuthLibConfig.AuthModelData data) {
        super(context);
        Intrinsics.checkNotNullParameter((Object) context, "context");
        Intrinsics.checkNotNullParameter((Object) data, "data");
        // Field names differ from the config fields they hold: isPasswordless is useOauth,
        // isExchangeLogin useNewFlow, isBlocking useJalsaVel.
        this.authRouter = data.libverifyInfo;
        this.isPasswordless = data.useOauth;
        this.appName = data.clientSecret;
        this.isExchangeLogin = data.useNewFlow;
        this.isBlocking = data.useJalsaVel;
    }

    @Override
    public Function0<List<TermsLink>> getLegalLinks() {
        return VkClientAuthLib.INSTANCE.getLegalInfo().getCustomLinks();
    }

    @Override
    public String getTermsUrl(String countryIsoCode) {
        Intrinsics.checkNotNullParameter((Object) countryIsoCode, "countryIsoCode");
        return VkClientAuthLib.INSTANCE.getLegalInfo().getUserAgreementLink();
    }

    @Override
    public AuthModel.EmailAdsAcceptance getEmailAdsAcceptance() {
        AuthModel.EmailAdsAcceptance acceptance;
        // For example, a stored "unknown" becomes "UNKNOWN" and matches that constant; a missing
        // setting, or text that names no constant, falls through to UNKNOWN.
        String acceptanceString = VkClientAuthLib.INSTANCE.getCommonConfig().settings.get("__VkConnect_AdsAcceptance__");
        AuthModel.EmailAdsAcceptance acceptance2 = AuthModel.EmailAdsAcceptance.UNKNOWN;
        if (acceptanceString != null) {
            try {
                Locale US = Locale.US;
                Intrinsics.checkNotNullExpressionValue(US, "US");
                // Locale.US keeps the upper-casing independent of the device locale, so an "i"
                // always maps to "I" and valueOf can match the constant name.
                String upperCase = acceptanceString.toUpperCase(US);
                Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                acceptance = AuthModel.EmailAdsAcceptance.valueOf(upperCase);
            } catch (IllegalArgumentException unused) {
                acceptance = null;
            }
            if (acceptance != null) {
                return acceptance;
            }
        }
        return acceptance2;
    }

    @Override
    public boolean useOAuth() {
        return this.isPasswordless;
    }

    @Override
    public String getPrivacyUrl(String countryIsoCode) {
        Intrinsics.checkNotNullParameter((Object) countryIsoCode, "countryIsoCode");
        return VkClientAuthLib.INSTANCE.getLegalInfo().getPrivacyPolicyLink();
    }

    @Override
    public Observable<VkAuthExchangeLoginData> loadExchangeLoginData(AuthResult authResult) {
        Intrinsics.checkNotNullParameter((Object) authResult, "authResult");
        // With the new-flow flag set, no credentials are stored and no profile is loaded; the
        // empty exchange data is emitted on the main thread.
        if (this.isExchangeLogin) {
            VkAuthExchangeLoginData.Companion companion = VkAuthExchangeLoginData.companion;
            return Observable.just(VkAuthExchangeLoginData.EMPTY).observeOn(AndroidSchedulers.mainThread());
        }
        // Credentials go to the superapp API manager and the VK SDK before the profile request, so
        // loadUserInfo runs with the new token.
        SuperappApiCore.INSTANCE.getApiManager().setCredentials(authResult.accessToken, authResult.secret);
        VK.saveAccessToken(this.context, authResult.userId, authResult.accessToken, authResult.secret, true);
        // The profile loads, is mapped to empty exchange data, and on completion
        // BadTokenResetAction writes the bad-token flag; a failed load ends in an error instead,
        // so the flag is not written.
        Observable k = loadUserInfo().toObservable().map(ExchangeLoginMapper.instance).doOnComplete(new BadTokenResetAction(this));
        Intrinsics.checkNotNullExpressionValue((Object) k, "loadUserInfo()\n         \u2026okenRemoved(appContext) }");
        return k;
    }

    @Override
    public boolean isCustomFlowEnabled() {
        VkClientAuthLib vkClientAuthLib = VkClientAuthLib.INSTANCE;
        // Returns false once the library config is set; before that, reading it throws the
        // uninitialised-property exception.
        if (VkClientAuthLib.config != null) {
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("config");
        throw null;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void uploadAvatar(AuthResult authResult, Uri avatarFileUri) {
        Intrinsics.checkNotNullParameter((Object) authResult, "authResult");
        Intrinsics.checkNotNullParameter((Object) avatarFileUri, "avatarFileUri");
        UserId userId = authResult.userId;
        String uri = avatarFileUri.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "avatarFileUri.toString()");
        // The photo upload runs as a callable on the io scheduler, and its result is observed on
        // the main thread.
        Observable observable = new ObservableFromCallable<>(new ApiRequestTask(new OwnerPhotoUploader(userId, uri, 0L, 0, null, 28))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable {\n         \u2026dSchedulers.mainThread())");
        // doOnErrorLogged wraps the upload, then UserInfoMapper replaces the upload's Unit result
        // with a fresh profile load.
        Observable mapped = RegistrationTrackingUtils.doOnErrorLogged(observable).flatMap(new UserInfoMapper(this));
        // With isBlocking set, a calling thread other than the main thread waits until the chain
        // ends; results go to NoOpResultConsumer and errors to LogErrorConsumer.
        if (this.isBlocking) {
            // On the main thread the chain is subscribed without waiting: observeOn delivers its
            // results through the main looper, and waiting there would block that delivery.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mapped.subscribe(NoOpResultConsumer.instance, LogErrorConsumer.INSTANCE, Functions.EMPTY_ACTION);
                return;
            }
            // The lambda observer routes values to NoOpResultConsumer and errors to
            // LogErrorConsumer; through onSubscribe it receives blockingObserver as the handle it
            // can dispose.
            LambdaObserver observer = new LambdaObserver(NoOpResultConsumer.instance, LogErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            LinkedBlockingQueue queue = new LinkedBlockingQueue();
            BlockingObserver blockingObserver = new BlockingObserver(queue);
            observer.onSubscribe(blockingObserver);
            mapped.subscribe(blockingObserver);
            // Waits on the calling thread until the upload chain terminates
            while (!blockingObserver.isDisposed()) {
                // poll takes a queued notification without waiting, and take waits only when the
                // queue is empty; an interrupt disposes the subscription and reports the
                // InterruptedException to LogErrorConsumer.
                Object poll = queue.poll();
                if (poll == null) {
                    try {
                        poll = queue.take();
                    } catch (InterruptedException e) {
                        blockingObserver.dispose();
                        observer.onError(e);
                        return;
                    }
                }
                // The loop ends on disposal, on the TERMINATED marker, or once acceptFull has
                // delivered a completion or an error; a plain value goes to the lambda observer
                // and the loop continues.
                if (blockingObserver.isDisposed() || poll == BlockingObserver.TERMINATED || NotificationLite.acceptFull(poll, observer)) {
                    return;
                }
            }
            return;
        }
        // Without isBlocking, the result goes to VkAuthResultConsumer and errors to
        // AuthLibErrorLogger, and the method returns at once.
        mapped.subscribe(VkAuthResultConsumer.INSTANCE, AuthLibErrorLogger.instance, Functions.EMPTY_ACTION);
    }

    @Override
    public LibverifyInfo getLibverifyInfo() {
        return this.authRouter;
    }

    /**
     * Each call sends a new auth.validatePhone request; the answer arrives on the main thread.
     */
    @Override
    public Observable<VkAuthValidatePhoneResult> validatePhone(String sid, String phone, boolean anonymous, boolean libverifySupported) {
        return SuperappHelpersKt.toMainObservable(new ValidatePhone(sid, phone, anonymous, libverifySupported), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null);
    }

    public final Single<ProfileShortInfo> loadUserInfo() {
        // AuthResultConsumer saves the profile into the auth library's UI manager on a computation
        // thread before the result moves to the main thread, so callers receive an already saved
        // profile.
        Single request = ServiceLocator.getApi().accountApiInstance.getAccountProfile(null, null).observeOn(Schedulers.computation()).doOnSuccess(AuthResultConsumer.instance).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(request, "superappApi.account\n    \u2026dSchedulers.mainThread())");
        return request;
    }
}
