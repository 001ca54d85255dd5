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
     * shows that one through the router. The last screen of the order has no follower, so nothing
     * is opened from it; authDelegate is the caller's delegate for the requests of the flow.
     */
    public void openNextScreen(SignUpRouter.DataScreen current, AuthDelegate authDelegate) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        List<SignUpRouter.DataScreen> order = config.screenOrder;
        int next = order.indexOf(current) + 1;
        if (next < order.size()) {
            router.showSignUp(order.get(next));
        }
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
