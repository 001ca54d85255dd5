package app.auth.silent;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.SignUpRouter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation state of one sign-up, built by SignUpFlow.Builder: the host activity, the data
 * collected so far, the router that opens the sign-up screens and the config with their order.
 */
public final class SignUpNavigator {
    public final FragmentActivity activity;
    public final SignUpDataHolder dataHolder;
    public final SignUpRouter router;
    public final SignUpConfig config;

    public SignUpNavigator(FragmentActivity activity, SignUpDataHolder dataHolder, SignUpRouter router, SignUpConfig config) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(config, "config");
        this.activity = activity;
        this.dataHolder = dataHolder;
        this.router = router;
        this.config = config;
        this.context = activity;
    }

    /**
     * Leaves the given data screen for the one that follows it in the config's screen order and
     * shows that one through the router. After the last screen of the order the sign-up ends
     * (signUp); authDelegate is the caller's delegate for the requests of the flow.
     */
    public void openNextScreen(SignUpRouter.DataScreen current, AuthDelegate authDelegate) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        List<SignUpRouter.DataScreen> order = config.screenOrder;
        int next = order.indexOf(current) + 1;
        if (next < order.size()) {
            router.showSignUp(order.get(next));
        } else {
            signUp(authDelegate);
        }
    }

    /** The password chosen on the sign-up's password screen (the data holder keeps none). */
    public String password;

    /**
     * The end of the sign-up: auth.signup creates the account from the collected data, then the
     * sign-in under the confirmed sid (SidAuthStateMapper, the phone as the login) gives the token;
     * the avatar chosen goes up (SignUpResultConsumer) and every auth callback hears of the
     * sign-in, as after a login. The delegate runs the request.
     */
    public void signUp(AuthDelegate authDelegate) {
        // past the last data screen: the funnel leaves the screen shown (its fields) for none
        com.vk.registration.funnels.RegistrationFunnel.onProceedToNowhere(com.vk.registration.funnels.RegistrationFunnel.fieldsOf(
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content)));
        String sid = dataHolder.getSessionId() != null ? dataHolder.getSessionId() : "";
        SidAuthStateMapper signIn = new SidAuthStateMapper(false, sid, dataHolder.getPhone(), dataHolder, password, this, dataHolder.getMetaInfo());
        io.reactivex.rxjava3.core.Observable<com.vk.auth.api.models.AuthResult> result =
                app.jalsavel.task.SuperappHelpersKt.toMainObservable(new app.api.auth.SignUp(dataHolder, password),
                        com.vk.superapp.api.core.SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null)
                .doOnNext(new AuthStatSuccessConsumer(com.vk.auth.internal.AuthLibBridge.INSTANCE.getAuthStatSender()))
                .flatMap(it -> (io.reactivex.rxjava3.core.Observable<com.vk.auth.api.models.AuthResult>) signIn.apply(it))
                .doOnNext(new SignUpResultConsumer(dataHolder.avatarUri, com.vk.auth.internal.AuthLibBridge.INSTANCE.getAuthModel()))
                .doOnNext(it -> com.vk.auth.main.AuthLib.forEachCallback(new com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterRunAuth31(it)))
                .doOnError(e -> android.util.Log.e("SignUpNavigator", "the sign-up failed", e));
        authDelegate.onSignUp(sid, new com.vk.auth.main.SignUpData(), result);
    }

    /**
     * Goes on with a sign-up of a new account for the phone (the profile found for it is not the
     * user's, PhoneConfirmDialogListener): the phone goes into the data holder and the first screen of
     * the config's order opens through the router.
     */
    public void signUpWithPhone(com.vk.superapp.api.dto.auth.VkAuthProfileInfo profileInfo, String phone, AuthDelegate authDelegate) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        dataHolder.setPhone(phone);
        List<SignUpRouter.DataScreen> order = config.screenOrder;
        if (!order.isEmpty()) {
            router.showSignUp(order.get(0));
        }
    }

    /** The host activity as a context (what the existing-profile sheet is built in). */
    public final android.content.Context context;

    /**
     * "Not my account" on the existing-profile screen without asking first: the sign-up of a new
     * account goes on with the phone (signUpWithPhone).
     */
    public void proceedWithProfile(com.vk.superapp.api.dto.auth.VkAuthProfileInfo profileInfo, String phone, AuthDelegate authDelegate) {
        signUpWithPhone(profileInfo, phone, authDelegate);
    }

    /**
     * d: back to the phone entry ("try another number" on the unavailable-account screen; the
     * caller has cleared the phone).
     */
    public void d() {
        router.showSignUp(SignUpRouter.DataScreen.PHONE);
    }

    /**
     * k: the start of a new sign-up (the landing's sign-up button): the first screen of the
     * config's order opens through the router.
     */
    public void k() {
        List<SignUpRouter.DataScreen> order = config.screenOrder;
        if (!order.isEmpty()) {
            router.showSignUp(order.get(0));
        }
    }
}
