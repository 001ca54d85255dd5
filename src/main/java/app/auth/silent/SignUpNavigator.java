package app.auth.silent;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.SignUpRouter;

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
    }
}
