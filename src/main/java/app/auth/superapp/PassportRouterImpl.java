/*
 * Routes passport navigation. Password and phone-validation screens go to a ValidationRouterHolder
 * built from the context. It also owns the analytics state that EnterLkHandler reads, and it runs
 * actions behind an optional boolean check.
 */
package app.auth.superapp;

import android.content.Context;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

import java.util.Objects;

import app.auth.router.ValidationRouter;
import app.auth.router.ValidationRouterHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PassportRouterImpl implements ValidationRouter, PassportRouter {
    public final PassportAnalyticsState analyticsHolder;
    public final ValidationRouterHolder authRouter;
    public final Context context;

    public PassportRouterImpl(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        this.authRouter = new ValidationRouterHolder(context2);
        // Analytics state starts with no last token.
        this.analyticsHolder = new PassportAnalyticsState((String) null, 1);
    }

    @Override
    public void openAskPassword(VkAskPasswordData vkAskPasswordData) {
        Intrinsics.checkNotNullParameter(vkAskPasswordData, "data");
        ValidationRouterHolder router = this.authRouter;
        Objects.requireNonNull(router);
        Intrinsics.checkNotNullParameter(vkAskPasswordData, "data");
        // Shows the ask-password screen through the holder's password router.
        router.passwordRouter.showPassword(vkAskPasswordData);
    }

    @Override
    public void openValidatePhone(VkValidatePhoneRouterInfo vkValidatePhoneRouterInfo) {
        Intrinsics.checkNotNullParameter(vkValidatePhoneRouterInfo, "data");
        ValidationRouterHolder router = this.authRouter;
        Objects.requireNonNull(router);
        Intrinsics.checkNotNullParameter(vkValidatePhoneRouterInfo, "data");
        // Hands phone validation to the holder's phone router.
        router.phoneRouter.openValidatePhone(vkValidatePhoneRouterInfo);
    }

    /**
     * Runs the second function unless the first is non-null and returns false. A null check runs
     * the action, a check returning true runs it, and one returning false skips it.
     */
    public final void runIfAllowed(Function0<Boolean> callback0, Function0<Unit> callback02) {
        boolean z = false;
        // The check is invoked at most once, and not at all when it is null.
        if (callback0 != null && !callback0.invoke().booleanValue()) {
            z = true;
        }
        if (!z) {
            callback02.invoke();
        }
    }
}
