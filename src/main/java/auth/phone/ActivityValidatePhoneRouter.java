/*
 * Implements ValidatePhoneRouter by building an explicit Intent for the auth activity and starting
 * it from the stored context. Tracking elements are attached only when a provider exists and it
 * returns a list.
 */
package auth.phone;

import android.content.Context;
import android.content.Intent;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.RegistrationTrackingElement;
import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.internal.AuthLibBridge;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the activity class returned by AuthLibBridge.getAuthActivityClass(). The router info and disableEnterPhone go
 * in as intent extras.
 */
public final class ActivityValidatePhoneRouter implements ValidatePhoneRouter {

    public final Context context;

    /**
     * This flag is written into every Intent under the key "disableEnterPhone".
     */
    public final boolean disableEnterPhone;

    public final Function0<List<RegistrationTrackingElement>> registrationProvider;

    public ActivityValidatePhoneRouter(Context context, boolean disableEnterPhone, Function0<? extends List<RegistrationTrackingElement>> registrationProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.disableEnterPhone = disableEnterPhone;
        this.registrationProvider = (Function0<List<RegistrationTrackingElement>>) (Function0) registrationProvider;
    }

    @Override
    public void openValidatePhone(VkValidatePhoneRouterInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // The target class is read from the AuthLibBridge singleton on each call, not cached. A
        // change there affects the next launch.
        Class activityClass = AuthLibBridge.INSTANCE.getAuthActivityClass();
        Intent intent = new Intent(this.context, activityClass).putExtra("disableEnterPhone", disableEnterPhone);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, AuthLibB\u2026PhoneScreen\n            )");
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(data, "validatePhoneData");
        // The activity reads the router info under the key "validatePhoneData", so the key must
        // match on the receiving side.
        intent.putExtra("validatePhoneData", data);
        // Both a missing provider and a null result from invoking it skip the tracking step.
        // Either way the activity still starts, just without tracking elements.
        Function0<List<RegistrationTrackingElement>> provider = this.registrationProvider;
        if (provider != null) {
            List trackingElements = (List) provider.invoke();
            if (trackingElements != null) {
                DefaultAuthActivity.putTrackingElements(intent, trackingElements);
            }
        }
        // Every step above runs before this line, so the Intent is complete when the activity
        // starts.
        this.context.startActivity(intent);
    }
}
