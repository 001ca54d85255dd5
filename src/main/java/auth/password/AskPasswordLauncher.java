/*
 * Implements AskPasswordRouter by starting VkAskPasswordActivity with the given data and with
 * tracking elements taken from an optional provider.
 */
package auth.password;

import android.content.Context;

import com.vk.auth.RegistrationTrackingElement;
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AskPasswordLauncher implements AskPasswordRouter {

    public final Context context;

    public final Function0<List<RegistrationTrackingElement>> registrationProvider;

    public AskPasswordLauncher(Context context, Function0<? extends List<RegistrationTrackingElement>> registrationProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Only context is null-checked, so registrationProvider may be null. The double cast only
        // changes the generic type and does nothing at runtime.
        this.registrationProvider = (Function0<List<RegistrationTrackingElement>>) (Function0) registrationProvider;
    }

    @Override
    public void showPassword(VkAskPasswordData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Context appContext = this.context;
        Function0<List<RegistrationTrackingElement>> provider = this.registrationProvider;
        // The provider is invoked on each showPassword call, so every launch gets a fresh list.
        // With no provider, null is passed as the tracking list.
        VkAskPasswordActivity.start(appContext, data, provider == null ? null : (List) provider.invoke());
    }
}
