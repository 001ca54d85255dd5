/*
 * Runs the fast login screen's continue action and picks the flow from the presenter's current
 * state. NoNeedData only notifies the callback. EnterLogin with email available sends the typed
 * login to validation through an Rx request, with ShowLoadingConsumer, LoadingStopAction,
 * ValidateLoginConsumer and EmailRegistrationErrorHandler handling subscribe, finally, success and
 * error. ProvidedUser and the other EnterLogin cases start phone validation. LoadedUsers
 * authenticates the selected user, and first tries a silent OAuth launch when that user has no
 * modifiedUser. Each subscription that is started is added to the presenter's disposables
 * container.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.main.VkClientAuthLibConfig;
import com.vk.auth.main.VkFastLoginModifiedUser;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;
import com.vk.core.extensions.ViewExtKt;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.core.utils.VKCLogger;

import app.jalsavel.task.SuperappHelpersKt;
import auth.signup.SignUpCallback;
import app.auth.oauth.OAuthLauncher;
import app.auth.phone.PhoneCountryHelper;
import app.auth.utils.AuthCallbackDefaults;
import app.api.AuthApi;
import app.api.AuthApiImpl;
import app.api.auth.ValidateLogin;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class FastLoginContinueClickListener implements View.OnClickListener {

        public final VkFastLoginView fastLoginView;

        @Override
        public final void onClick(View view) {
            VkFastLoginView this_view = fastLoginView;
            Intrinsics.checkNotNullParameter(this_view, "this$0");
            VkFastLoginPresenter vkFastLoginPresenter = this_view.presenter;
            VkFastLoginState vkFastLoginState = vkFastLoginPresenter.state;
            if (vkFastLoginState instanceof VkFastLoginState.NoNeedData) {
                VkFastLoginView.Callback callback = vkFastLoginPresenter.callback;
                if (callback != null) {
                    callback.onContinueWithoutData();
                }
            } else {
                // str stays empty unless it is replaced below; it is the fallback for both the
                // login source and the validation sid.
                boolean isEnterLogin = vkFastLoginState instanceof VkFastLoginState.EnterLogin;
                String str = "";
                VkAuthMetaInfo copiedMetaInfo = null;
                // EnterLogin goes to login validation only when email is available; with email off
                // it falls through to the phone validation branch.
                if (isEnterLogin && vkFastLoginPresenter.isEmailAvailable) {
                    String str3 = ((VkFastLoginState.EnterLogin) vkFastLoginState).login;
                    VkFastLoginView vkFastLoginView = (VkFastLoginView) vkFastLoginPresenter.view;
                    // The button and input stay disabled until EmailRegistrationErrorHandler
                    // re-enables them on error.
                    ViewExtKt.disable(vkFastLoginView.loadingButton);
                    ViewExtKt.disable(vkFastLoginView.loginInput);
                    AuthApi authApi = ServiceLocator.getApi().authApiInstance;
                    String str4 = vkFastLoginPresenter.loginSource;
                    // A null loginSource is sent as the empty string.
                    if (str4 != null) {
                        str = str4;
                    }
                    Objects.requireNonNull((AuthApiImpl) authApi);
                    Intrinsics.checkNotNullParameter(str3, "login");
                    Intrinsics.checkNotNullParameter(str, "source");
                    // ValidateLogin gets the login, a null second argument and the source;
                    // doOnSubscribe and doFinally wrap the request in the loading state.
                    Disposable disposable = SuperappHelpersKt.toMainObservable(new ValidateLogin(str3, null, str), SuperappApiCore.INSTANCE.getApiManager(), null, "",
                            false, null).doOnSubscribe(new ShowLoadingConsumer(vkFastLoginPresenter)).doFinally(new LoadingStopAction(vkFastLoginPresenter)).subscribe(new ValidateLoginConsumer(vkFastLoginPresenter, str3), new EmailRegistrationErrorHandler(vkFastLoginPresenter), Functions.EMPTY_ACTION);
                    Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       \u2026          }\n            )");
                    AuthCallbackDefaults.addTo(disposable, vkFastLoginPresenter.disposables);
                } else {
                    boolean isProvidedUser = vkFastLoginState instanceof VkFastLoginState.ProvidedUser;
                    boolean metaInfoProvided = true;
                    boolean oAuthHandled = false;
                    // A state that is none of ProvidedUser, EnterLogin, LoadedUsers or NoNeedData
                    // does nothing on click.
                    if (!isProvidedUser && !isEnterLogin) {
                        if (vkFastLoginState instanceof VkFastLoginState.LoadedUsers) {
                            VkFastLoginState.LoadedUsers loadedUsers = (VkFastLoginState.LoadedUsers) vkFastLoginState;
                            // position indexes users; SilentUsersInfoMapper clamps it into the
                            // list's range when it builds this state.
                            VkJalsaVelUiInfo user = loadedUsers.users.get(loadedUsers.position);
                            ServiceLocator.getAnalytics().trackEvent("onJalsaVel_Click");
                            // The presenter's superappApiCache is cleared before the chosen user
                            // is authenticated.
                            vkFastLoginPresenter.superappApiCache.clear();
                            VkFastLoginModifiedUser chooseUserScreenUserResult = user.modifiedUser;
                            // Only a user without modifiedUser tries the silent OAuth route; a
                            // user with one goes straight to authentication below.
                            if (chooseUserScreenUserResult == null) {
                                VkClientAuthLib authLib = VkClientAuthLib.INSTANCE;
                                JalsaVelInfo jalsaVelInfo = user.jalsaVelInfo;
                                Intrinsics.checkNotNullParameter(jalsaVelInfo, "jalsaVelInfo");
                                VKCLogger.d("handleSilentOAuthLogin");
                                VkClientAuthLibConfig config = VkClientAuthLib.config;
                                // An unset config throws UninitializedPropertyAccessException, so
                                // the throw null line is never reached.
                                if (config == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("config");
                                    throw null;
                                }
                                OAuthLauncher oAuthLauncher = config.getAuthRouter();
                                Context context = authLib.getContext();
                                Objects.requireNonNull(oAuthLauncher);
                                Intrinsics.checkNotNullParameter(context, "context");
                                Intrinsics.checkNotNullParameter(jalsaVelInfo, "jalsaVelInfo");
                                // The service name is the key_service string in the extras;
                                // missing extras or a missing key give a null name.
                                Bundle extras = jalsaVelInfo.extras;
                                String serviceName;
                                if (extras == null) {
                                    serviceName = null;
                                } else {
                                    serviceName = extras.getString("key_service");
                                }
                                VkOAuthService service;
                                // look up the OAuth service named in the silent auth extras
                                findService: {
                                    if (serviceName != null) {
                                        VkOAuthService[] services = VkOAuthService.values();
                                        for (int i = 0; i < 7; i++) {
                                            service = services[i];
                                            if (StringsKt.equals(service.name(), serviceName, true)) {
                                                break findService;
                                            }
                                        }
                                    }
                                    service = null;
                                }
                                // When startAuthIfUnhandled returns true the click ends here. With
                                // no service the condition is oAuthHandled, which is false, so
                                // authentication continues.
                                if (service != null ? oAuthLauncher.startAuthIfUnhandled(service, context, jalsaVelInfo, null) : oAuthHandled) {
                                    return;
                                }
                            }
                            // Existing meta info is copied with this user's modifiedUser and its
                            // own authSource; without it, new meta info with source FAST_LOGIN is
                            // used.
                            VkAuthMetaInfo authMetaInfo = vkFastLoginPresenter.authMetaInfo;
                            if (authMetaInfo != null) {
                                copiedMetaInfo = authMetaInfo.copy(chooseUserScreenUserResult, authMetaInfo.authSource);
                            }
                            VkAuthMetaInfo metaInfo = copiedMetaInfo == null
                                    ? new VkAuthMetaInfo(chooseUserScreenUserResult, JalsaVelSource.FAST_LOGIN) : copiedMetaInfo;
                            AuthCallbackDefaults.addTo(vkFastLoginPresenter.jalsaVelHandler.authenticate(user.jalsaVelInfo, metaInfo), vkFastLoginPresenter.disposables);
                        }
                    } else {
                        String d;
                        // ProvidedUser holds its phone as a string, while EnterLogin produces it
                        // with the country code through getPhoneWithCode.
                        if (isProvidedUser) {
                            d = ((VkFastLoginState.ProvidedUser) vkFastLoginState).phone;
                        } else {
                            d = ((VkFastLoginState.EnterLogin) vkFastLoginState).phone.getPhoneWithCode();
                        }
                        // The raw phone and its formatted form both go into the screen data.
                        String formattedPhone = PhoneCountryHelper.instance.formatPhoneNumber(vkFastLoginPresenter.context, d);
                        String str2;
                        // A null validationSid falls back to str, which is empty here.
                        SignUpValidationScreenData.Phone phoneScreenData = new SignUpValidationScreenData.Phone(d, formattedPhone,
                                (str2 = vkFastLoginPresenter.validationSid) != null ? str2 : str, false);
                        VkAuthMetaInfo vkAuthMetaInfo = vkFastLoginPresenter.authMetaInfo;
                        // Without presenter meta info the flow uses BY_LOGIN. The third
                        // validatePhone argument is true only when the presenter had its own meta
                        // info.
                        VkAuthMetaInfo metaInfo = vkAuthMetaInfo == null
                                ? new VkAuthMetaInfo(null, JalsaVelSource.BY_LOGIN) : vkAuthMetaInfo;
                        SignUpCallback statsCallback = SignUpCallback.SignUpCallbacks.EMPTY;
                        // The EMPTY sign-up callback is passed as the stats callback.
                        AuthCallbackDefaults.addTo(vkFastLoginPresenter.loginValidator.validatePhone(phoneScreenData, metaInfo, vkFastLoginPresenter.authMetaInfo == null ? false : metaInfoProvided, statsCallback), vkFastLoginPresenter.disposables);
                    }
                }
            }
        }

        public FastLoginContinueClickListener(VkFastLoginView fastLoginView) {
            this.fastLoginView = fastLoginView;
        }
    }
